/*
 * Zero-argument function that, when invoked, calls the handler with the stored item's userId and
 * username.
 */
package reactions.ui

import app.reactions.viewmodel.UserSelectedHandler
import app.ui.model.ReactionItem

class StringPairAction (private val callback: UserSelectedHandler, private val item: ReactionItem) : () -> Unit {
    override fun invoke() {
        callback(item.userId, item.username)
    }
}
