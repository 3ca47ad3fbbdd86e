/*
 * Requests review info, then launches the flow over the activity, awaiting each Play task. Any
 * throwable becomes a Failure instead of propagating.
 */
package app.review

import android.app.Activity
import android.content.Context
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await

/**
 * Shows the Play Store's in-app review dialog.
 */
class ContextDialogDisplayer(private val context: Context) : DialogDisplayer {
    override suspend fun show(activity: Activity): Result<Throwable, Unit> = try {
        val manager = ReviewManagerFactory.create(context)
        // launchReviewFlow needs this ReviewInfo, so the request must finish first.
        val reviewInfo = manager.requestReviewFlow().await()
        manager.launchReviewFlow(activity, reviewInfo).await()
        Success(Unit)
    } catch (t: Throwable) {
        Failure(t)
    }
}
