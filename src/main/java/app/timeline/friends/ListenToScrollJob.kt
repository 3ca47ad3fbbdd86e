/*
 * Feeds scroll offsets to the view model's sustainLookAtPost tracker by running
 * ListenToScrollCoroutine in a coroutineScope, so run suspends until that block and its children
 * complete.
 */
package app.timeline.friends

import app.feed.blur.ListenToScrollCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

internal class ListenToScrollJob(
    private val viewModel: FriendsTimelineViewModel,
    private val scrollOffsets: Flow<Float>
) {
    public final suspend fun run() {
        val sustainLookAtPost = viewModel.sustainLookAtPost
        coroutineScope(ListenToScrollCoroutine(
            sustainLookAtPost,
            scrollOffsets,
            null
        ))
    }
}
