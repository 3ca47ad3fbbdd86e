/*
 * Click action that passes user to onDeselect, but does nothing once isAdded is true.
 */
package app.relationship

import app.ui.model.BasicUserUi

internal class DeselectUserAction(
    private val isAdded: Boolean,
    private val onDeselect: (BasicUserUi) -> Unit,
    private val user: BasicUserUi,
) : () -> Unit {
    override fun invoke() {
        if (!isAdded) {
            onDeselect(user)
        }
    }
}
