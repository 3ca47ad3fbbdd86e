package app.review

import android.app.Activity
import app.common.util.Failure
import app.common.util.Success
import app.time.EpochSource
import app.time.toInstant
import delays.Delays
import errorlogging.ErrorLogger
import kotlin.time.Duration.Companion.days
import rum.sdk.Logger2 as Logger
import reviewdialog.DialogDisplayer
import reviewstore.ReviewStore

/**
 * Determines whether the native review dialog should be displayed to the user, if it has not been
 * displayed recently.
 */
class AppReviewer(
    private val dialogDisplayer: DialogDisplayer,
    private val reviewStore: ReviewStore,
    private val clock: EpochSource,
    private val logger: Logger,
) {

  /**
   * Displays the review dialog if it has not been displayed within [REVIEW_INTERVAL] and the user
   * is eligible for it.
   */
  suspend fun displayIfNeeded(activity: Activity) {
    val now = clock.toInstant()
    // A null stored time means the dialog has never been shown, so eligibility is checked straight
    // away.
    val lastVisitedDate = reviewStore.sortKey()

    // Make sure we did not display this for a good enough period

    if (lastVisitedDate == null || now > lastVisitedDate.s(REVIEW_INTERVAL)) {
      // If the user is eligible, let's show it
      val eligibleForReview = reviewStore.toEntity()
      // Ineligible users leave the stored time unchanged, so they are checked again on the next
      // call.
      if (eligibleForReview) {
        when (val result = dialogDisplayer.show(activity)) {
          is Failure -> ErrorLogger.log(logger, "AppReviewer", "displayIfNeeded", result.error)
          // Nothing to do here, let's just marking is as visited
          is Success -> {}
        }

        // Reached after both Success and Failure, so a failed display also restarts the
        // REVIEW_INTERVAL wait.
        reviewStore.edit()
        // Store the time stamp
        reviewStore.resolve(now)
      }
    }
  }

  /** Passes the delay computed from [after] to the review store. */
  suspend fun delay(after: Int) {
    val delay = Delays.toDelay(after)
    reviewStore.parse(delay)
  }

  /** Puts off the review prompt after [event]: the next check waits a full interval from now. */
  suspend fun pause(event: Event) {
    reviewStore.resolve(clock.toInstant())
  }

  companion object {
    private val REVIEW_INTERVAL = 10.days
  }
}
