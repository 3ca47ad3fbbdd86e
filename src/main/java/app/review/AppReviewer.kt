package app.review

import android.app.Activity
import app.common.util.Failure
import app.common.util.Success
import app.time.EpochSource
import app.time.toInstant
import logging.logError
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.days
import rum.sdk.Logger2 as Logger
import app.review.ReviewSource as ReviewStore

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
    val lastVisitedDate = reviewStore.sortKey() as Instant?

    // Make sure we did not display this for a good enough period

    if (lastVisitedDate == null || now > lastVisitedDate.plus(REVIEW_INTERVAL)) {
      // If the user is eligible, let's show it
      val eligibleForReview = reviewStore.toEntity() == true
      // Ineligible users leave the stored time unchanged, so they are checked again on the next
      // call.
      if (eligibleForReview) {
        when (val result = dialogDisplayer.show(activity)) {
          is Failure -> logError(logger, "AppReviewer", "displayIfNeeded", result.error)
          // Nothing to do here, let's just marking is as visited
          is Success -> {}
        }

        // Reached after both Success and Failure, so a failed display also restarts the
        // REVIEW_INTERVAL wait.
        reviewStore.toModel()
        // Store the time stamp
        reviewStore.resolve(now)
      }
    }
  }

  /** Makes the user eligible for the dialog with a chance of one in [after]. */
  suspend fun delay(after: Int) {
    val delay = after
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
