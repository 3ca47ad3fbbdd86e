package app.timeline.reactions2

import ah.PostApi
import app.common.util.combineTwo
import app.entities.Audience
import evraro.app.entities.User
import app.data.myuser.MyUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ObservePostAvailableVisibilitiesUseCase constructor(private val postApi: PostApi, private val featureFlags: MyUserRepository) {
    private val availableFlow = PostVisibilityFlow(featureFlags.observeUser().filterNotNull())

    /**
     * The audiences the post can be switched to: friends of friends only when my privacy settings
     * share with them, and RP in place of the wider audiences for real-people users.
     */
    operator fun invoke(postIds: Flow<String>): Flow<List<Audience>> = postIds.flatMapLatest {
        AvailableVisibilitiesFlow(
            combineTwo(featureFlags.observeUser().filterNotNull().map { it.settings.privacy.shareWithFriendOfFriends }, availableFlow)
        )
    }

    /**
     * Passes every user update through; repeated equal values are not filtered out.
     */
    class PostVisibilityFlow(private val upstream: Flow<User>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PostVisibilityCollector(collector))
        }

        class PostVisibilityCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<User> {
            override suspend fun emit(value: User) {
                // A null isRealPeople counts as false, so exactly one Boolean is emitted per user.
                downstream.emit(value.isRealPeople == true)
            }
        }
    }
}
