/*
 * Zero-argument function object that passes its stored BasicUserUi to the UserMenuCallback when
 * invoked.
 */
package reactions.ui

import app.reactions.viewmodel.UserMenuCallback
import app.ui.model.BasicUserUi

class CallbackAction(
    private val callback: UserMenuCallback,
    private val item: BasicUserUi,
) : () -> Unit {

    override fun invoke() {
        callback.invoke(item)
    }
}
