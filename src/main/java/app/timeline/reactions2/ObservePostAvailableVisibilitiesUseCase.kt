package app.timeline.reactions2

import app.api.PostApi
import evraro.app.entities.User
import app.data.myuser.MyUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObservePostAvailableVisibilitiesUseCase constructor(private val postApi: PostApi, private val featureFlags: MyUserRepository) {
    private val availableFlow = PostVisibilityFlow(featureFlags.observeUser())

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
