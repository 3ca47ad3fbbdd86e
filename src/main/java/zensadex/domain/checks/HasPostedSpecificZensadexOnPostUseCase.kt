/*
 * Checks whether the current user has left a realmoji of the given type on a post, matching both
 * the user's uid and the type's key.
 */
package zensadex.domain.checks

import app.data.myuser.MyUserRepository
import app.entities.ReactionType
import app.repository.FriendRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class HasPostedSpecificZensadexOnPostUseCase(
    private val postRepository: MyUserRepository,
    private val zensadexRepository: FriendRepository,
) {
    suspend operator fun invoke(postId: String, user: ReactionType): Boolean {
        val myUserUid = postRepository.observeUser().filterNotNull().first().uid
        // If nothing loads for this id, the answer is false.
        val post = zensadexRepository.loadFriendProfile(postId) ?: return false
        val result = post.realMojis.any {
            it.uid == myUserUid && it.type == user.key
        }
        return result
    }
}
