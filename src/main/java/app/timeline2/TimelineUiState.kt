package app.timeline2

import app.feed.topbar.TopBarViewState

/**
 * What the timeline screen shows; switchToGridAllowed is filled from buildUiState's
 * gridViewEnabled.
 */
data class TimelineUiState(
    val topBarViewState: TopBarViewState,
    val switchToGridAllowed: Boolean,
    /** Whether a press on the title scrolls the shown list back to its top. */
    val canScrollToTop: Boolean = true,
)
