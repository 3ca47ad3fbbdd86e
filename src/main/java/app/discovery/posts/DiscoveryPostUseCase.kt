/*
 * Derives two flows from repository streams at construction: one turns each moments snapshot into
 * a boolean, and one turns each non-null user into its region string. Both are custom cold flows
 * that collect their source again for every collector.
 */
package app.discovery.posts

import app.data.myuser.MyUserRepository
import app.entities.MyPosts
import evraro.app.entities.User
import app.repository.MomentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class DiscoveryPostUseCase(
    private val postRepository: MomentRepository,
    private val userRepository: MyUserRepository,
) {
    val hasPostsFlow: Flow<Boolean> = HasPostsFlow(
        postRepository.observeMoments()
    )
    val userIdFlow: Flow<String> = UserIdFlow(userRepository.observeUser().filterNotNull())

    private class HasPostsFlow(
        private val source: Flow<MyPosts?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                // True for a null snapshot or an empty posts list; a snapshot whose posts list is
                // null yields false.
                collector.emit(it == null || it.posts?.isEmpty() == true)
            }
        }
    }

    private class UserIdFlow(
        private val source: Flow<User>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                // Null users never reach this point because filterNotNull drops them upstream.
                collector.emit(it.region)
            }
        }
    }
}
