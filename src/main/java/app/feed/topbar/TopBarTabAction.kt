package app.feed.topbar

/**
 * Implements () -> Unit so an instance can serve directly as a click handler.
 */
class TopBarTabAction(
    val onSelect: (StackAnimator) -> Unit,
    val state: TimelineTopBarViewState.TabItem,
) : () -> Unit {

    override fun invoke() {
        onSelect(state.tab)
    }
}
