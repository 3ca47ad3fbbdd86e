/*
 * The default label function, which returns null for any tab so that items show no text.
 */
package app.design.bottombar

object NoOpTabLabel : (BottomBarTab) -> String? {
    override fun invoke(tab: BottomBarTab): String? = null
}
