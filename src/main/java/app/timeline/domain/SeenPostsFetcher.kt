package app.timeline.domain

import app.common.util.Result
import app.error.ClientError

/** Fetches the posts again, so that what was seen of them is up to date. */
interface SeenPostsFetcher {
    suspend fun fetchSeenPosts(): Result<ClientError, Unit>

    suspend fun fetch()
}
