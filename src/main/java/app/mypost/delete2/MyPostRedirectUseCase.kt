/*
 * Chooses which feed mode to open from the current session status.
 */
package app.mypost.delete2

import app.domain.session.ObserveSimpleSessionUseCase
import app.domain.session.SessionStatus
import app.feedback.reason.FeedMode
import kotlinx.coroutines.flow.firstOrNull

class MyPostRedirectUseCase(private val repository: ObserveSimpleSessionUseCase) {

    /**
     * Suspends until the first status is emitted; an empty flow counts as Inactive, so only Active
     * opens Camera and everything else opens Timeline.
     */
    suspend operator fun invoke(): FeedMode = when (repository.observe().firstOrNull() ?: SessionStatus.Inactive) {
        SessionStatus.Active -> FeedMode.Camera
        SessionStatus.Partial, SessionStatus.Inactive    -> FeedMode.Timeline
    }
}
