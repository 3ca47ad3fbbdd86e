package app.timeline.domain

import app.common.util.Result
import app.error.ClientError

/** Fetches the friends' posts again, so that what is shown and seen of them is up to date (FriendsFeedFetcher). */
interface SeenPostsFetcher {
    suspend fun fetchSeenPosts(): Result<ClientError, Unit>

    suspend fun fetch()
}
