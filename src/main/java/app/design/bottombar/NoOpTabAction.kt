/*
 * Module-wide (TabKind) -> Unit callback that ignores the tab; TabPreviews passes it to
 * BottomBarWithLabels.
 */
package app.design.bottombar

internal val NoOpTabAction: (TabKind) -> Unit = object : (TabKind) -> Unit {
    override fun invoke(p1: TabKind) {}
}
