package app.feed.topbar

import app.entities.BasicUser
import kotlinx.collections.immutable.ImmutableList

/**
 * What the timeline top bar shows: the friends button (with a dot while friend requests are
 * pending), the user's avatar, the feed tabs, the selected tab and the current moment's countdown.
 */
data class TopBarViewState(
    val anyPending: Boolean,
    val user: BasicUser?,
    val tabs: ImmutableList<TabItem>,
    val tab: TimelineTab,
    val moment: TopBarMoment?,
    val mode: TopBarMode,
) {
    /** One feed tab; badge is an optional short text drawn next to the title. */
    data class TabItem(
        val title: String,
        val tab: TimelineTab,
        val isSelected: Boolean,
        val badge: String?,
        val testTag: String,
    )
}
