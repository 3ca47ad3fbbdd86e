/*
 * Zero-argument function that, when invoked, hands its fixed ReactionItem to the ActionInvoker
 * callback.
 */
package reactions.ui

import app.reactions.viewmodel.ActionInvoker
import app.ui.model.ReactionItem

class ItemAction(
    private val callback: ActionInvoker,
    private val item: ReactionItem,
) : () -> Unit {

    override fun invoke() {
        callback.invoke(item)
    }
}
