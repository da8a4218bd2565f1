/*
 * Decides when to offer a Play in-app review and runs it. canShowReview checks stored counts and a
 * review_completed flag. launchInAppReview requests review info, shows the flow on the Activity,
 * then sets that flag, so later canShowReview calls return false.
 */
package com.syralor.nearme.util

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import app.preferences.Preferences
import app.preferences.DefaultPreferences

class AppReviewManager(private val context: Context, private val preferences: Preferences) {

    fun canShowReview(): Boolean {
        val prefs = (preferences as DefaultPreferences).prefs
        val reqAtCount = prefs.getInt("req_at_count", 0)
        val appOpenCount = preferences.appOpenCount
        val isReviewCompleted = prefs.getBoolean("review_completed", false)

        // Ensure the in-app review is not already completed
        if (isReviewCompleted) {
            return false
        }

        // The match must be exact: with req_at_count 5 the review shows on the fifth open and not
        // on later ones; a missing target defaults to 0.
        return appOpenCount == reqAtCount
    }

    fun launchInAppReview(onComplete: (() -> Unit)? = null) {
        // Request the review info from the Play Store review service
        val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
        val reviewRequest = reviewManager.requestReviewFlow()

        reviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val activity = context as Activity

                // Launch the review flow through the Play Core dialog activity
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // Runs whenever the flow ends, whether or not a review was actually left.
                flow.addOnCompleteListener {
                    (preferences as DefaultPreferences).prefs.edit().putBoolean("review_completed", true).apply()
                    onComplete?.invoke()
                }
            } else {
                // The callback still runs when the request fails, so the caller can carry on.
                onComplete?.invoke()
            }
        }
    }

}
