// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central does
// not serve: only the members the app calls. There is no config server here, so a fetch activates
// nothing and every key keeps Remote Config's static default ("" and 0.0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = ""

    fun getDouble(key: String): Double = 0.0

    companion object {
        @JvmStatic
        val instance = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
