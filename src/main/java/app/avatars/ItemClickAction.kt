/*
 * Binds an item to its handler as a no-argument callback.
 */
package app.avatars

import app.ui.model.BasicUserUi

class ItemClickAction(
    val action: (BasicUserUi) -> Unit,
    val item: BasicUserUi,
) : () -> Unit {
    override fun invoke() = action(item)
}
