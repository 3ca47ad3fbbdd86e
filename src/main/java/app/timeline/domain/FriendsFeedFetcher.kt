package app.timeline.domain

import app.common.util.Result
import app.error.ClientError
import app.repository.FriendRepository

/**
 * Fetches the friends feed again from the server, so that the posts and what was seen of them are
 * up to date.
 */
class FriendsFeedFetcher(
    private val friendRepository: FriendRepository,
) : SeenPostsFetcher {
    override suspend fun fetchSeenPosts(): Result<ClientError, Unit> = friendRepository.loadFriendList()

    override suspend fun fetch() {
        friendRepository.loadFriendList()
    }
}
