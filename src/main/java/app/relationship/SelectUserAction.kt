/*
 * Click action that passes user to onSelect, but does nothing once isAdded is true.
 */
package app.relationship

import app.ui.model.BasicUserUi

internal class SelectUserAction(
    private val isAdded: Boolean,
    private val onSelect: (BasicUserUi) -> Unit,
    private val user: BasicUserUi,
) : () -> Unit {
    override fun invoke() {
        if (!isAdded) {
            onSelect(user)
        }
    }
}
