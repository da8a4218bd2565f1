/*
 * Turns an analytics event into a Firebase Analytics call: an event without params is logged with
 * a null bundle, and otherwise each param is copied into a Bundle according to its runtime type.
 */
package com.syralor.nearme.modules.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsProvider(private val firebaseAnalytics: FirebaseAnalytics) :
        AnalyticsProvider {
    override fun logEvent(event: AnalyticsEvent) {
        if (event.params == null) {
            firebaseAnalytics.logEvent(event.eventName, null)
        } else {
            val bundle = Bundle()
            event.params.forEach {
                val key = it.key
                val value = it.value
                // Branches are checked in order: String, Int, Double, Float and Long keep their
                // own types, and any other value is stored as text, so a Boolean true becomes the
                // string "true".
                when {
                    value is String -> {
                        bundle.putString(key, value)
                    }

                    value is Int -> {
                        bundle.putInt(key, value)
                    }

                    value is Double -> {
                        bundle.putDouble(key, value)
                    }

                    value is Float -> {
                        bundle.putFloat(key, value)
                    }

                    value is Long -> {
                        bundle.putLong(key, value)
                    }

                    // A null value matches no branch, so its key is left out of the bundle.
                    value != null -> {
                        bundle.putString(key, value.toString())
                    }
                }
            }
            firebaseAnalytics.logEvent(event.eventName, bundle)
        }
    }
}
