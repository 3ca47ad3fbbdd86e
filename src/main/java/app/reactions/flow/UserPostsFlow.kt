/*
 * Exposes a nullable Screenshot flow as a non-null one by collecting upstream through
 * UserPostsCollector, which skips nulls; each collect call starts a new upstream collection.
 */
package app.reactions.flow

import app.post.remote.Screenshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPostsFlow(
    private val upstream: Flow<Screenshot?>
) : Flow<Screenshot> {
    override suspend fun collect(collector: FlowCollector<Screenshot>) {
        upstream.collect(UserPostsCollector(collector))
    }
}
