/*
 * Forwards each non-null Screenshot to the wrapped collector and drops nulls, so nothing
 * downstream receives a null.
 */
package app.reactions.flow

import app.post.remote.Screenshot
import kotlinx.coroutines.flow.FlowCollector

class UserPostsCollector(
    private val collector: FlowCollector<Screenshot>
) : FlowCollector<Screenshot?> {
    override suspend fun emit(value: Screenshot?) {
        value?.let{ collector.emit(value) }
    }
}
