package com.syralor.nearme.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.r_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import review.ReviewInfo
import review.ReviewInfoImpl
import review.ReviewManagerApi
import review.ReviewResultReceiver
import reviewcore.ReviewManagerImpl
import reviewcore.ServiceCompleteListener
import reviewservice.ServiceConnectRunnable
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import tasks.TaskCompletionSource
import taskutils.Tasks

class AppReviewManager(private val context: Context, private val preferences: Preferences) {

    /**
     * True only when the open count exactly equals the stored req_at_count and no review was
     * recorded, e.g. count 5 with req 5 gives true, 6 gives false.
     */
    fun canShowReview(): Boolean {
        val prefs = (preferences as DefaultPreferences).prefs
        // With no stored value this is 0.
        val reqAtCount = prefs.getInt("req_at_count", 0)
        val appOpenCount = preferences.appOpenCount
        val isReviewCompleted = prefs.getBoolean("review_completed", false)

        // Ensure the in-app review is not already completed
        if (isReviewCompleted) {
            return false
        }

        return appOpenCount == reqAtCount
    }

    fun launchInAppReview(onComplete: (() -> Unit)? = null) {
        val reviewService = ReviewManagerApi(context.applicationContext ?: context)
        val reviewManager = ReviewManagerImpl()
        reviewManager.handler = Handler(Looper.getMainLooper())
        reviewManager.service = reviewService
        val logger = ReviewManagerApi.logger
        logger.e("requestInAppReview (%s)", reviewService.packageName)

        // Request the review info from the Play Store review service
        val reviewRequest = if (reviewService.connection == null) {
            logger.c("Play Store app is either not installed or not the official version")
            Tasks.forException(r_2(-1, 2))
        } else {
            val completionSource = TaskCompletionSource()
            val connection = reviewService.connection
            val requestRunnable = ServiceConnectRunnable(reviewService, completionSource, completionSource, 2)
            // The source is registered under the connection lock, so the completion listener is
            // attached before any request is posted.
            synchronized(connection.lock) {
                connection.pendingSources.add(completionSource)
                completionSource.task.addOnCompleteListener(ServiceCompleteListener(11, connection, completionSource))
            }
            synchronized(connection.lock) {
                if (connection.connectCount.getAndIncrement() > 0) {
                    connection.logger.b("Already connected to the service.")
                }
            }
            // The connect runnable runs on the connection's handler thread, not the caller's
            // thread.
            connection.handler.post(ServiceConnectRunnable(connection, completionSource, requestRunnable, 0))
            completionSource.task
        }

        reviewRequest.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result as ReviewInfo
                // The context must be an Activity here, or this cast throws once review info
                // arrives.
                val activity = context as Activity
                val reviewInfoImpl = reviewInfo as ReviewInfoImpl

                // Launch the review flow through the Play Core dialog activity
                val flow = if (reviewInfoImpl.isNoOp) {
                    Tasks.forResult(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfoImpl.pendingIntent)
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val completionSource = TaskCompletionSource()
                    intent.putExtra("result_receiver", ReviewResultReceiver(reviewManager.handler as Handler, completionSource))
                    activity.startActivity(intent)
                    completionSource.task
                }
                // Runs on any outcome of the flow, so canShowReview returns false from then on.
                flow.addOnCompleteListener {
                    (preferences as DefaultPreferences).prefs.edit().putBoolean("review_completed", true).apply()
                    onComplete?.invoke()
                }
            } else {
                // A failed request leaves review_completed unset, so a later matching open count
                // can try again.
                onComplete?.invoke()
            }
        }
    }

}
