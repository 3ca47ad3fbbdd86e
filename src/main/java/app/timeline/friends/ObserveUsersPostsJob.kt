/*
 * Collects the friend list flow through SortedFriendsTimelineCollector into
 * UsersPostsStateCollector, which writes each list into state. Users already in the timeline stay
 * shown; users not yet shown are summarised as NewUserPosts instead.
 */
package app.timeline.friends

import app.entities.BasicUser
import app.entities.UserPosts
import l40.SortedFriendsTimelineCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ObserveUsersPostsJob(private val viewModel: FriendsTimelineViewModel) {

    suspend operator fun invoke() =
        viewModel.dependencies.timelineUseCase.postRepository.observeFriendRequestList()
            .collect(
                SortedFriendsTimelineCollector(
                    UsersPostsStateCollector(viewModel),
                    viewModel.dependencies.timelineUseCase
                )
            )

    private class UsersPostsStateCollector(private val viewModel: FriendsTimelineViewModel) : FlowCollector<List<UserPosts>> {

        override suspend fun emit(value: List<UserPosts>) {
            val allPosts = value
            val oldPosts = viewModel.state.value.timeline
            // true: user already shown in the timeline, false: new content
            val groupedPosts = allPosts.groupBy { postArray -> oldPosts.any { oldPost -> oldPost.user.id == postArray.user.id } }
            val update = groupedPosts[true] ?: emptyList()
            // Null when no user is new, which sets newUserPosts to null.
            val new = groupedPosts[false]
            val newContentPosts = if (new != null) {
                val count = new.size.toInt()
                val posts = new.map { joint ->
                    BasicUser(
                        joint.user.id,
                        joint.user.userName,
                        joint.user.fullName,
                        joint.user.avatar?.uri
                    )
                }
                FriendsTimelineViewModel.NewUserPosts(count, posts)
            } else null
            // The full list, new users included, is kept here even though only known users go into
            // timeline.
            viewModel.timelineHolder = allPosts
            viewModel.state.update {
                it.copy(
                    timeline = update,
                    newUserPosts = newContentPosts,
                )
            }
        }
    }
}
