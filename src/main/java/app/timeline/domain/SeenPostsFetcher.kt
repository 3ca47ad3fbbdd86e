package app.timeline.domain

import app.common.util.Result
import app.error.ClientError
import app.repository.FriendRepository

/** Fetches the friends' posts again, so that what is shown and seen of them is up to date. */
class SeenPostsFetcher(private val friendRepository: FriendRepository) {
    suspend fun fetchSeenPosts(): Result<ClientError, Unit> = friendRepository.loadFriendList()

    suspend fun fetch() {
        fetchSeenPosts()
    }
}
