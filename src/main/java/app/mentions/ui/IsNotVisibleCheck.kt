/*
 * Returns true whenever the holder's current visibility is anything other than Visible.
 */
package app.mentions.ui

import visibility.VisibilityHolder

class IsNotVisibleCheck(private val visibilityHolder: VisibilityHolder) : () -> Boolean {
    override fun invoke() = visibilityHolder.state.value != VisibilityHolder.Visibility.Visible
}
