package zensadex

import app.data.myuser.MyUserRepository
import app.entities.ZensaDex
import app.repository.FriendRepository
import app.zensadex.myuser.SentRealmojisByPostFlatMapCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Observes the zensadexes the current user has put on one post; a new user id restarts the
 * observation.
 */
class SentRealmojisUseCase(
    val userRepository: MyUserRepository,
    val repository: FriendRepository,
) {
    operator fun invoke(postId: String): Flow<List<ZensaDex>> =
        userRepository.observeUser()
            .map { it?.uid }
            .transformLatest(SentRealmojisByPostFlatMapCoroutine(this, postId))
}
