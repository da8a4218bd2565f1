/*
 * Handles a click inside the pop-up ad dialog, with the constructor index choosing the action. A
 * nonzero index only dismisses the dialog. Index 0 logs an ad-click analytics event, builds a deal
 * URL from the user's region and the ad's deep link, and starts a car user session in the
 * background. It then opens the URL in a Custom Tab and dismisses the dialog.
 */
package app.search2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.preferences.DefaultPreferences
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.lifecycle.viewModelScope
import app.search.SearchViewModel as SessionViewModel
import app.search.SessionStarter
import com.syralor.nearme.modules.analytics.AnalyticsEvent
import com.syralor.nearme.user_session.body.StartSessionBody
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import logging.AppLog

class AdClickListener(
    @JvmField val owner: AdDialogFragment,
    @JvmField val index: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        if (index != 0) {
            owner.dismiss()
            return
        }
        val value = owner.adsData
        val keyValues = mapOf(
            "text" to value.bookingButtonText,
            "region" to owner.region?.countryName,
            "currency" to owner.region?.currencyCode,
            "type" to "pop_up_ad"
        ) as Map<String, Any>
        owner.analyticsManager.logEvent(AnalyticsEvent.ADClickNativeKayak(keyValues))
        val adsData = owner.adsData
        val countryCode = (owner.preferences as DefaultPreferences).region?.countryCode ?: "us"
        val domainStem = (owner.region?.fullDomainName ?: "http://www.kayak.com/").replace("http://", "https://")
        val baseUrl = "baseurl = $domainStem"
        AppLog.log()
        val fullUrl = "$domainStem${adsData?.deepLink}"
        AppLog.log()
        val searchViewModel = owner.viewModel.value as SessionViewModel
        val sessionUserId = (owner.preferences as DefaultPreferences).sessionUserId
        val site = owner.adsData.site
        // A notifLabel of push or local is sent as the session source unchanged. Any other value,
        // including null, sends the stored organic value instead.
        val startSessionBody = when ((owner.preferences as DefaultPreferences).notifLabel) {
            "push" -> StartSessionBody(sessionUserId, "ads", site, "push", "car", countryCode)
            "local" -> StartSessionBody(sessionUserId, "ads", site, "local", "car", countryCode)
            else -> StartSessionBody(sessionUserId, "ads", site, (owner.preferences as DefaultPreferences).organic, "car", countryCode)
        }
        // Runs in the view model's scope, so the session request is not tied to this dialog, which
        // is dismissed right after.
        searchViewModel.viewModelScope.launch {
            SessionStarter(startSessionBody, searchViewModel).start()
        }
        val browserIntent = Intent("android.intent.action.VIEW").apply {
            val extrasBundle = Bundle()
            // The session extra, even with a null binder, marks a VIEW intent as a Custom Tabs
            // request. Title visibility 1 shows the page title.
            BundleCompat.putBinder(extrasBundle, "android.support.customtabs.extra.SESSION", null)
            putExtras(extrasBundle)
            putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        }
        val customTabsIntent = CustomTabsIntent.Builder().build().apply { intent.putExtras(browserIntent) }
        try {
            // With the package pinned, launching throws if that browser is absent. The catch only
            // prints the trace, so the dialog is still dismissed.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(owner.requireContext(), Uri.parse(fullUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        owner.dismiss()
    }
}
