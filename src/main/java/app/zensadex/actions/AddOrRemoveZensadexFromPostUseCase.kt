/*
 * Toggles the current user's zensadex on a post: it waits for the first non-null user, loads the
 * post and calls the attach or remove use case, chosen by whether that user already has a zensadex
 * of this emoji type on it.
 */
package app.zensadex.actions

import analytics4.PostType
import analytics4.ScreenName
import app.data.myuser.MyUserRepository
import app.entities.Post
import app.entities.ReactionType
import app.repository.FriendRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AddOrRemoveZensadexFromPostUseCase(
    private val postRepository: FriendRepository,
    private val userZensadexRepository: MyUserRepository,
    private val removeFromPostUseCase: RemoveZensadexFromPostUseCase,
    private val attachToPostUseCase: AttachUserZensadexToPostUseCase,
) {

    /**
     * Toggles the current user's zensadex of this type on the post: attaches it if absent, removes
     * it if present.
     */
    suspend operator fun invoke(
        postId: String,
        postUserId: String,
        zensaDexId: String,
        emoji: ReactionType,
        screen: ScreenName,
        postType: PostType
    ) {
        // Suspends until the user flow emits a non-null user.
        val user = userZensadexRepository.observeUser().filterNotNull().first()

        // A null post skips both branches, so nothing is tracked or written.
        postRepository.loadFriendProfile(postId)?.let { post: Post ->
            if (!post.hasZensaDexOfType(emoji, user.uid)) {
                attachToPostUseCase(user, postId, postUserId, zensaDexId, emoji, screen, postType)
            } else {
                removeFromPostUseCase(user.uid, postId, postUserId, zensaDexId, emoji, screen, postType)
            }
        }
    }
}
