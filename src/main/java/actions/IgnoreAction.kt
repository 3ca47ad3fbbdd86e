/*
 * A dismiss callback that accepts any DismissType and does nothing.
 */
package actions

import dismiss.DismissType

object IgnoreAction: (DismissType) -> Unit {
    override fun invoke(type: DismissType) {
    }
}
