/*
 * Builds a user-registration request and hands it to the session repository, which reports back
 * through a callback wrapping the view model. The device id is the advertising id if one is
 * available, else a stored install id, else a generated UUID, and each is sent with its own type
 * label. The notification tag, app set id and instance id all come from the view model's
 * preferences, so those must already be stored for non-empty values to be sent.
 */
package app.startup

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.syralor.nearme.dataprovider.DeviceIdData
import com.syralor.nearme.user_session.body.AddUserBody
import com.syralor.nearme.user_session.network.UserSessionRetrofitRepository
import com.syralor.nearme.util.getUUId
import app.preferences.DefaultPreferences
import logging.AppLog

class AddUserCoroutine(private val viewModel: AppStartViewModel) {

    suspend fun addUser() {

        var advertisingId = ""
        // A failed advertising-id lookup is only printed, and a null id becomes empty; both cases
        // leave advertisingId empty so the fallbacks below are used.
        try {
            val id: String? = AdvertisingIdClient.getAdvertisingIdInfo(viewModel.application).id
            advertisingId = id ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Casts to DefaultPreferences, so any other Preferences implementation fails here with
        // ClassCastException.
        val preferences = viewModel.preferences as DefaultPreferences
        // The fallback order is advertising id, then the stored "firebase_install_id", then a new
        // UUID, so a device without an advertising id and with no stored install id gets a fresh
        // UUID on every call.
        val newAdvertisingId = if (advertisingId.isNotEmpty()) {
            DeviceIdData(advertisingId, "gps_adid")
        } else if ((preferences.prefs.getString("firebase_install_id", "") ?: "").isNotEmpty()) {
            DeviceIdData(preferences.prefs.getString("firebase_install_id", "") ?: "", "cst_id")
        } else {
            DeviceIdData(getUUId(), "uuid")
        }

        // Only "push" and "local" are sent as they are; any other label is replaced by the stored tag
        val notifTag = when (preferences.getNotifLabel()) {
            "push" -> "push"
            "local" -> "local"
            else -> preferences.getOrganic()
        }

        val addUserBody = AddUserBody(
                newAdvertisingId.deviceId,
            newAdvertisingId.deviceIdType,
            "m8_android_car",
                preferences.prefs.getString("app_set_id", "") ?: "",
                preferences.prefs.getString("instance_id", "") ?: "",
                notifTag
        )
        val addUserRequestBody = Gson().toJson(addUserBody)
        AppLog.tag("ADD_USER")
        AppLog.d()
        AppLog.tag("ADD_USER")
        val instanceIdMessage = "INSTANCE_ID = " + (preferences.prefs.getString("instance_id", "") ?: "")
        AppLog.d()


        val userSessionRepository = UserSessionRetrofitRepository.dataManager
        // The result is not returned here; ViewModelResultCallback receives it with the same view
        // model this coroutine was built with.
        userSessionRepository.addUserData(viewModel.application, addUserBody, ViewModelResultCallback(viewModel))

    }
}
