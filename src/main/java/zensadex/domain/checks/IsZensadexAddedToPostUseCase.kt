package zensadex.domain.checks

import app.data.myuser.MyUserRepository
import app.entities.ReactionType
import app.repository.FriendRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class IsZensadexAddedToPostUseCase(
    private val postRepository: MyUserRepository,
    private val zensadexRepository: FriendRepository,
) {
    suspend operator fun invoke(postId: String, user: ReactionType): Boolean {
        val myUserUid = postRepository.observeUser().filterNotNull().first().uid
        val post = zensadexRepository.loadFriendProfile(postId)
        // A post that cannot be loaded gives false; otherwise hasZensaDexOfType decides, using the
        // current user's uid.
        return post?.hasZensaDexOfType(user, myUserUid) ?: false
    }
}
