package app.timeline.friends

import kotlinx.coroutines.flow.first

/**
 * Adds one post to the stored set of seen posts.
 */
internal class PostSeenCoroutine(
    private val viewModel: FriendsTimelineViewModel,
    private val postId: String,
) {
    suspend operator fun invoke() {
        val posts = viewModel.timelineDependencies.postRepository
        val seen = posts.observeFriendIds().first()
        if (postId !in seen) posts.importContacts(LinkedHashSet(seen + postId))
    }
}
