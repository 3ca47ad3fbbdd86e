/*
 * Click action that always passes user to onClick, with no isAdded check.
 */
package app.relationship

import app.ui.model.BasicUserUi

internal class UserSelectionAction(
    private val onClick: (BasicUserUi) -> Unit,
    private val user: BasicUserUi,
) : () -> Unit {
    override fun invoke() {
        onClick(user)
    }
}
