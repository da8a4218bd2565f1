package com.syralor.nearme.modules.analytics

/**
 * Defines a type-safe contract for analytics events.
 * To add new events, create a new subclass here.
 */
sealed class AnalyticsEvent(val eventName: String,
        val params: Map<String, Any>? = null) {
    /**
     * Carries only the event name; params stays null, so providers log it with no parameters.
     */
    class FirstOpen : AnalyticsEvent(FIRST_OPEN)
    class AppClearData : AnalyticsEvent(APP_CLEAR_DATA)
    class Error : AnalyticsEvent(ERROR)
    class DynamicLinkAppOpen : AnalyticsEvent(DYNAMIC_LINK_APP_OPEN)
    /**
     * Sends one parameter, previous_app_version, holding the given string.
     */
    class AppUpdate(previousAppVersion: String) :
            AnalyticsEvent(APP_UPDATE,
                           mapOf<String, Any>("previous_app_version" to previousAppVersion))

    class SignUp : AnalyticsEvent(SIGN_UP)
    class ADImpressionNative(params: Map<String, Any>) : AnalyticsEvent(
            AD_IMPRESSION_NATIVE, params)

    /**
     * Copies params into a new map before setting provider, so the caller's map is unchanged and
     * any provider key it holds is overwritten.
     */
    class ADClickNativeAutoRentals(params: Map<String, Any>) :
            AnalyticsEvent(AD_CLICK_NATIVE,
                           params.toMutableMap().apply { put("provider", "auto_rentals") })

    /**
     * Shares AD_CLICK_NATIVE with ADClickNativeAutoRentals; the two are told apart only by the
     * provider parameter.
     */
    class ADClickNativeKayak(params: Map<String, Any>) :
            AnalyticsEvent(AD_CLICK_NATIVE, params.toMutableMap().apply { put("provider", "kayak") })

    /**
     * Accepts any event name, bypassing the constants below; the name reaches providers unchanged.
     */
    class Custom(eventName: String, params: Map<String, Any>) : AnalyticsEvent(eventName, params)

    /**
     * Event for a screen view.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.ScreenView("CentralScreen"))
     *
     * @param screenName Current screen name that appeared to the user.
     */
    class ScreenView(screenName: String) :
            AnalyticsEvent(SCREEN_VIEW, mapOf<String, Any>("firebase_screen_class" to screenName))

    /**
     * Event for a search button click - any provider.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.SearchButton(params))
     *
     * @param params Current screen map params
     */
    class SearchButton(params: Map<String, Any>) :
            AnalyticsEvent(SEARCH_BUTTON_CLICKED, params)

    /**
     * Event for a search that found results.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.ResultFound(params))
     *
     * @param params collection of parameters related to the found results
     */
    class ResultFound(params: Map<String, Any>) : AnalyticsEvent(RESULT_FOUND, params)

    /**
     * Event for a local notification.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.LocalNotification(params))
     *
     * @param notificationDeliveryReceipt collection of parameters related to the notification
     */
    class LocalNotification(notificationDeliveryReceipt: Map<String, Any>) : AnalyticsEvent(
            LOCAL_NOTIFICATION, notificationDeliveryReceipt)

    /**
     * Event for a search that found no results.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.NoResultFound(params))
     *
     * @param params collection of parameters related to the search without results
     */
    class NoResultFound(params: Map<String, Any>) :
            AnalyticsEvent(NO_RESULT_FOUND, params)

    /**
     * Event for a provider button click.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.ProviderButton(params))
     *
     * @param params collection of parameters related to the clicked provider
     */
    class ProviderButton(params: Map<String, Any>) : AnalyticsEvent(PROVIDER_BUTTON, params)

    /**
     * Event for a remote notification.
     *
     * Usage example: analyticsManager.logEvent(AnalyticsEvent.RemoteNotification(params))
     *
     * @param notificationDeliveryReceipt collection of parameters related to the received notification
     */
    class RemoteNotification(notificationDeliveryReceipt: Map<String, Any>) : AnalyticsEvent(
            REMOTE_NOTIFICATION, notificationDeliveryReceipt)

    /**
     * The subclasses above still send these names, so a removed or renamed constant changes or
     * breaks the event it feeds.
     */
    companion object {
        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val FIRST_OPEN = "first_open"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val APP_CLEAR_DATA = "app_clear_data"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val ERROR = "error"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val DYNAMIC_LINK_APP_OPEN = "dynamic_link_app_open"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val APP_UPDATE = "app_update"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val AD_CLICK_NATIVE = "ad_click_native"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val AD_IMPRESSION_NATIVE = "ad_impression_native"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val SCREEN_VIEW = "screen_view"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val SIGN_UP = "sign_up"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val REMOTE_NOTIFICATION = "remote_notification"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val LOCAL_NOTIFICATION = "local_notification"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val SEARCH_BUTTON_CLICKED = "search_button_clicked"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val RESULT_FOUND = "result_found"

        // The value has no underscore between "no" and "result"; editing it changes the event name
        // that gets logged.
        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val NO_RESULT_FOUND = "noresult_found"

        @Deprecated(message = "event names should be defined in Firebase but not in app")
        const val PROVIDER_BUTTON = "provider_button"
    }
}
