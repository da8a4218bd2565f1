/*
 * Holds app-wide constants: service identifiers, guest and room limits, request codes, timeouts,
 * and key names for stored or reported values. Apart from the mutable applicationName, everything
 * is fixed at compile time.
 */
package com.syralor.nearme.util

object Constants {

    /**
     * The backend's base URL: the given default, or the one in the system property
     * "nearme.backend" when it is set, so that runs can point the app at a server of their own.
     */
    @JvmStatic
    fun backendUrl(url: String): String = System.getProperty("nearme.backend") ?: url

    /**
     * A var, so any caller can replace it at runtime.
     */
    var applicationName: String = "Car Rentals"

    val MAIL_CONTACT = "contact@mail.example"

    /**
     * The hotel service identifier is an Int while the car and flight ones are Strings, so they
     * are not interchangeable.
     */
    const val SERVICE_HOTEL = 50
    const val SERVICE_CAR = "81"
    const val SERVICE_FLIGHT = "13"

    const val DEFAULT_ADULTS_COUNT = 2
    const val DEFAULT_CHILDREN_COUNT = 0
    const val DEFAULT_ROOM_COUNT = 1
    /**
     * Room and guest limits: at most 8 rooms, 16 guests overall, 4 per room and 3 children per
     * adult.
     */
    const val MAX_ROOM_COUNT = 8
    const val MAX_GUESTS_ALLOWED = 16
    const val MAX_GUEST_PER_ROOM = 4
    const val MAX_CHILD_PER_ADULT = 3

    /**
     * Request codes 100 to 105 are distinct so results can be told apart.
     */
    const val FilterCode = 100
    const val FLIGHTLOC = 101
    const val FLIGHTDATE = 102
    const val FLIGHTUSER = 103
    const val RC_SIGN_IN = 104
    const val RC_NOTI = 105
    /**
     * 60,000, the number of milliseconds in one minute.
     */
    const val MILLISEC = (1000 * 60).toLong()
    const val TIME_OUT  = 60
    const val CONNECT_TIMEOUT = 20L
    const val WRITE_TIMEOUT = 120L
    const val READ_TIMEOUT = 60L

    const val AppCountryCode = "AppCountryCode"
    const val AppCountryName = "AppCountryName"
    const val AppCurrency = "AppCurrency"
    const val AppLanguage = "AppLanguage"
    const val Build = "Build"
    const val BuildVersion = "Build Version"
    const val INSTALLREFERRER = "install_referrer"
    const val InstanceId = "instance_id"
    const val Uid = "Uid"
    const val uid = "uid"
    const val adid = "adid"
    const val adjustid = "adjustid"
    const val gaid = "gps_adid"
    const val onesignalid = "Onesignalid"

    const val Clicked_Ads = "l33hoh"
    const val Clicked_Card = "obuqsy"
    const val Clicked_Search = "xnr9w1"
    const val First_Open = "1p7gkf"
    const val Home_Screen = "7qo638"
    const val View_Deal_Details_Screens = "yzfdgt"
    const val View_Deal_Result_Screen = "50ptu2"

    const val MAIL_NEW_FEATURE = "contact@mail.example"
    const val PRODUCTION_APP_TITLE = "m8_android_car"
    const val URL_PRIVACY = "https://policy.example/privacy-policy"
    const val labelPrefix = "m8ac"
}
