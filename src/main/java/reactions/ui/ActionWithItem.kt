/*
 * Zero-argument function object that passes its stored ReactionItem to the ActionInvoker when
 * invoked.
 */
package reactions.ui

import app.reactions.viewmodel.ActionInvoker
import app.ui.model.ReactionItem

class ActionWithItem(
    private val callback: ActionInvoker,
    private val item: ReactionItem,
) : () -> Unit {

    override fun invoke() {
        callback.invoke(item)
    }
}
