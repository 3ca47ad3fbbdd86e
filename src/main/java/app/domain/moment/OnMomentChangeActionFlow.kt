/*
 * Turns each (moment, onboarding flag) pair from the source into one MomentActionResult, resolving
 * pairs one at a time in arrival order. A null moment or a failed user-state fetch ends resolution
 * early with an Error. Otherwise the window check, the onboarding flag and the latest saved post
 * choose a state. Only a Success state cancels channel notifications and yields Ready with the
 * expiration date.
 */
package app.domain.moment

import app.action.MomentActionResult
import app.common.util.Failure
import app.common.util.Success
import app.entities.Moment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class OnMomentChangeActionFlow(
    private val source: Flow<Pair<Moment?, Boolean>>,
    private val useCase: OnMomentChangeActionUseCase,
) : Flow<MomentActionResult> {
    override suspend fun collect(collector: FlowCollector<MomentActionResult>) {
        source.collect { (moment, inOnBoarding) ->
            collector.emit(resolve(moment, inOnBoarding))
        }
    }

    private suspend fun resolve(moment: Moment?, inOnBoarding: Boolean): MomentActionResult {
        if (moment == null) {
            return MomentActionResult.Error("moment is empty")
        }
        val accountResult = useCase.userRepository.fetchCurrentUserState()
        if (accountResult is Failure) {
            return MomentActionResult.Error("isAccountCreatedAndValid error :${accountResult.error}")
        }
        // Only the first value of observeMoments is read, as the latest post.
        val lastPost = useCase.momentRepository.observeMoments().first()
        // Example: in the window and not onboarding, a last post with another momentId gives
        // Success, while the same id gives AlreadyPostedInThisMoment; the onboarding flag is
        // checked before the last post.
        val state = if (useCase.window.isInMomentWindow(moment)) {
            if (inOnBoarding) {
                Failure(OnMomentChangeActionUseCase.MomentActionState.InOnBoarding)
            } else if (lastPost == null) {
                Success(Unit)
            } else if (lastPost.momentId != moment.id) {
                Success(Unit)
            } else {
                Failure(OnMomentChangeActionUseCase.MomentActionState.AlreadyPostedInThisMoment)
            }
        } else {
            Failure(OnMomentChangeActionUseCase.MomentActionState.NotInMoment)
        }
        return when (state) {
            is Success -> {
                useCase.notifier.cancelChannelNotifications()
                MomentActionResult.Ready(moment.expirationDate)
            }
            is Failure -> MomentActionResult.Error("hasToTakeCerealError : ${state.error}")
        }
    }
}
