/*
 * Shows the in-app review prompt, but only when remote config enables it. It works in two
 * asynchronous steps: requestReviewFlow fetches a ReviewInfo, and its completion listener passes
 * that to launchReviewFlow. A failed request is logged and goes no further.
 */
package app.util

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import config.RemoteConfigProvider
import logging.Logger

/**
 * Provides functionality for requesting reviews from the application via the [ReviewManager]
 */
class InAppReviewHelper(
    private val remoteConfigProvider: RemoteConfigProvider
) {

    fun requestInAppReview(activity: Activity) {

        if (remoteConfigProvider.isReviewPromptEnabled) {
            val manager = ReviewManagerFactory.create(activity)
            val task = manager.requestReviewFlow()

            task.addOnCompleteListener { onReviewRequestComplete(manager, activity, it) }
        }
    }

    private fun onReviewRequestComplete(
        manager: ReviewManager,
        activity: Activity,
        requestReviewTask: Task<ReviewInfo>
    ) {
        // The result is read only after isSuccessful, since a failed task carries an exception
        // instead of a ReviewInfo.
        if (requestReviewTask.isSuccessful) {
            val reviewInfo = requestReviewTask.result

            val task = manager.launchReviewFlow(activity, reviewInfo)

            task.addOnCompleteListener(::onReviewLaunchComplete)
        } else {
            Logger.e(requestReviewTask.exception, "requestReviewTask failed")
        }
    }

    /**
     * Only logs; nothing further follows the launch.
     */
    private fun onReviewLaunchComplete(launchReviewTask: Task<Void>) {
        Logger.d("launchReviewTask completed")
    }
}
