/*
 * Module-wide (BottomBarTab) -> Unit callback that ignores the tab; TabPreviews passes it to
 * BottomBarDefault.
 */
package app.design.bottombar

internal val NoOpTabItemAction: (BottomBarTab) -> Unit = object : (BottomBarTab) -> Unit {
    override fun invoke(p1: BottomBarTab) {}
}
