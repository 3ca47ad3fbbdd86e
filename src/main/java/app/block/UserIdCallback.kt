/*
 * Wraps a user callback in a function object that forwards each call.
 */
package app.block

import app.ui.model.BasicUserUi

class UserIdCallback(
    val onDelete: (BasicUserUi) -> Unit
) : (BasicUserUi) -> Unit {
    override fun invoke(userId: BasicUserUi) {
        onDelete(userId)
    }
}
