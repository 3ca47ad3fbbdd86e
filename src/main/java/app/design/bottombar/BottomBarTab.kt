/*
 * Tab contract: an icon resource id, a selection flag and the order the haptic check compares.
 */
package app.design.bottombar

interface BottomBarTab {
    fun getColorRes(): Int
    fun isSelected(): Boolean
    val order: Int
}
