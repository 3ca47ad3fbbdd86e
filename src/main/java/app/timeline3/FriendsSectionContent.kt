package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.blur.FeedClickEvent
import app.timeline.friends.TimelineViewState

/**
 * The friends list while no friend has posted: the darkfest texts, or the late-post prompt whose
 * button dismisses the empty state by posting.
 */
@Composable
fun LazyItemScope.EmptyContent(
    state: TimelineViewState.Empty,
    onClickAddFriend: () -> Unit,
    onPostAction: (FeedClickEvent) -> Unit,
) {
    if (state.darkfestEnabled) {
        EmptyTimeline(state.hasPosted, onClickAddFriend)
    } else {
        // Remembers the dismiss callback until onPostAction changes
        val onDismiss = remember(onPostAction) { ActionEventDispatcher(onPostAction) }
        PostLateEmptyTimeline(state.hasPosted, onClickAddFriend, onDismiss)
    }
}
