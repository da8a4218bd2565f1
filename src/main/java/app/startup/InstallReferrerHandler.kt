/*
 * Handles the outcome of connecting to the Play install referrer service. On success it reads the
 * referrer string, splits it into key-value pairs and picks a platform label from utm_source,
 * utm_medium and gclid. The label is saved in activity.preferences.organic. When no session user
 * is stored, it also launches AddUserCoroutine on the main view model's scope. Exceptions in the
 * OK branch are caught and printed, so a bad referrer leaves the label unchanged and adds no user.
 */
package app.startup

import logging.AppLog
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.syralor.nearme.modules.common.main.MainActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * The activity supplies the installReferrerClient, preferences and mainViewModel; the client is
 * read directly, so it must be the one whose setup just reported OK.
 */
class InstallReferrerHandler(
        private val activity: MainActivity
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        // Only OK reads the referrer. The two listed failure codes only call AppLog.log(), and any
        // other code does nothing.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                try {
                    // If this read throws, the outer catch prints the trace, and neither the
                    // platform nor a user is saved.
                    val response: ReferrerDetails = activity.installReferrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    val referrerClickTime: Long = response.referrerClickTimestampSeconds
                    val appInstallTime: Long = response.installBeginTimestampServerSeconds
                    val instantExperienceLaunched: Boolean = response.googlePlayInstantParam

                    val json = JSONObject()
                    json.put("referrerUrl", referrerUrl)

                    // Empty defaults make every contains test below false when the key is missing.
                    // So a referrer without utm_source can only match through utm_medium, gclid or
                    // the unknown case.
                    var utm_source = ""
                    var utm_medium = ""

                    try {
                        // For example, "utm_source=fb&utm_medium=cpc" maps utm_source to "fb". A
                        // repeated key keeps its last value, and "a=b=c" stores "b". A pair
                        // without "=" is skipped.
                        val myList = referrerUrl.split("&")
                        var myMap = HashMap<String, String>()
                        for (i in myList) {
                            // "a=" stores an empty value and "=b" stores under an empty key,
                            // because split keeps the empty part before or after the "=".
                            if (i.contains("=")) myMap[i.split("=")[0]] = i.split("=")[1]
                        }
                        val gclid = myMap["gclid"]
                        utm_source = myMap["utm_source"] ?: ""
                        try {
                            utm_medium = myMap["utm_medium"] ?: ""
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    AppLog.log()
                    AppLog.log()
                    AppLog.log()

                    // Classify the install source from the referrer's utm parameters
                    val platform = when {
                        // Branches are tried top to bottom and the first match wins. Bare
                        // substrings such as fb and ig catch more than the named domains. For
                        // example, utm_source=digital contains ig and is labeled instagram before
                        // the Google checks are reached.
                        utm_source.lowercase(Locale.ROOT).contains("facebook") ||
                                utm_source.lowercase(Locale.ROOT).contains("facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("apps.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("business.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("free.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("lm.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("l.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("m.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("mobile.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("touch.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("web.facebook.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("fb") ||
                                utm_source.lowercase(Locale.ROOT).contains("fb.me") -> { "facebook" }

                        utm_source.lowercase(Locale.ROOT).contains("instagram") ||
                                utm_source.lowercase(Locale.ROOT).contains("instagram.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("l.instagram.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("apps.instagram.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("IGShopping") ||
                                utm_source.lowercase(Locale.ROOT).contains("ig") -> { "instagram" }

                        // utm_medium is compared exactly and case-sensitively, so Organic does not
                        // match. Because this runs after the social checks,
                        // utm_source=fb&utm_medium=organic still gives facebook.
                        utm_medium == "organic" -> { "organic" }

                        // Checked before the Google list, which also matches google, so
                        // google-play yields organic rather than google.
                        utm_source.lowercase(Locale.ROOT).contains("google-play") -> { "organic" }

                        // gclid= is searched in the raw referrer string, not in the parsed map, so
                        // it matches wherever it appears in the text.
                        referrerUrl.contains("gclid=") ||
                                utm_source.lowercase(Locale.ROOT).contains("google") ||
                                utm_source.lowercase(Locale.ROOT).contains("google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("google-ads") ||
                                utm_source.lowercase(Locale.ROOT).contains("googleplus") ||
                                utm_source.lowercase(Locale.ROOT).contains("plus.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("sites.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("googlegroups.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("groups.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("play.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("lens.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("news.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("search.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("plus.url.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("messages.google.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("music.youtube.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("Google Shopping") ||
                                utm_source.lowercase(Locale.ROOT).contains("m.youtube.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("youtube.com") ||
                                utm_source.lowercase(Locale.ROOT).contains("youtube") ||
                                utm_source.lowercase(Locale.ROOT).contains("goo.gl") -> { "google" }

                        // bing-ads already contains bing. Any source matching no list, such as an
                        // empty utm_source with no gclid and no organic medium, becomes unknown.
                        utm_source.lowercase(Locale.ROOT).contains("bing-ads") ||
                                utm_source.lowercase(Locale.ROOT).contains("bing") -> { "bing" }
                        else -> { "unknown" }
                    }

                    AppLog.log()

                    // Every label is non-empty, so organic is non-empty after any successful read.
                    // NetworkStatusListener requires that before it adds a user.
                    activity.preferences.organic = platform

                    // -1 means no session user, and only then is AddUserCoroutine started on the
                    // view model's scope.
                    if (activity.preferences.sessionUserId == -1) {
                        val viewModel = activity.mainViewModel
                        viewModel.scope.launch { AddUserCoroutine(viewModel).addUser() }
                    }

                } catch (ex: Exception) {
                    // Covers the referrer read, the parsing and the preference writes; nothing is
                    // retried from here.
                    ex.printStackTrace()
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // API not available on the current Play Store app.
                AppLog.log()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                // Connection couldn't be established.
                AppLog.log()
            }

        }
    }

    /**
     * Nothing happens on disconnect, so this listener makes no attempt to reconnect.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
