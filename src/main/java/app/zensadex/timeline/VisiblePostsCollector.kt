/*
 * Links picker events to tracking of visible posts. Each SendPickerEventAction makes it measure
 * the posts now on screen and hand the list to the view model, replacing nothing else.
 */
package app.zensadex.timeline

import androidx.compose.foundation.lazy.LazyListState
import app.zensadex.events.PickerEvent
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class VisiblePostsCollector(
    private val viewModel: InlineZensaDexPickerViewModel,
    private val listState: LazyListState,
    private val postKeyPrefix: String,
    private val postUserIdCurrentPostIds: () -> Map<String, String>
) : FlowCollector<PickerEvent> {
    override suspend fun emit(value: PickerEvent) {
        // Only SendPickerEventAction triggers a refresh, and any other value is ignored.
        if (value == PickerEvent.SendPickerEventAction) {
            // The map is fetched at each event, so the lookup reflects the caller's post ids at
            // that moment, not those from when the collector was built.
            val postUserIdCurrentPostIds = postUserIdCurrentPostIds.invoke()
            val visiblePostsPercents = listState.collectVisiblePosts(
                postKeyPrefix,
                postUserIdCurrentPostIds
            )
            viewModel.updateVisiblePosts(visiblePostsPercents)
        }
    }
}
