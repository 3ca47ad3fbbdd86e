/*
 * Selects the flow for a post status: onboarding gives one null, no friend posts switch to a music
 * flow per source boolean, and friend posts chain bonus, people and music flows.
 */
package discoverability.display

import app.common.UnknownDisplayNameStyleException
import app.discoverability.flow.BonusDiscoverabilityFlow
import app.bonus.PostStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class TabFlatMapFlow(
    private val useCase: ShouldDisplayDiscoverabilityUseCase,
    private val sourceFlow: Flow<Boolean>
) {

    fun flowFor(status: PostStatus): Flow<Any?> {
        return when (status) {
            PostStatus.OnboardingState -> flowOf(null)
            PostStatus.FriendPosts -> {
                // Each stage uses flatMapLatest, so a new bonus event restarts the people flow and
                // each people event restarts the boolean-driven music flow; earlier stage values
                // are not passed on.
                BonusEvraRoFlow(
                    useCase.musicRepository.displayFlow.flatMapLatest {
                        BonusDiscoverabilityFlow(useCase.musicRepository).flowFor(it)
                    }
                ).flatMapLatest { PeopleFlowProvider(useCase)() }
                    .flatMapLatest { BooleanFlowProvider(useCase, sourceFlow)() }
            }
            PostStatus.NoFriendPosts ->
                sourceFlow.flatMapLatest { MusicFlatMapFlow(useCase).flowFor(it) }
            else -> throw UnknownDisplayNameStyleException()
        }
    }

}
