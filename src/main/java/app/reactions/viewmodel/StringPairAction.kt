package app.reactions.viewmodel

import app.ui.model.ReactionItem

/** The viewer menu's profile item: hands the author of [item] (id, username) to [action]. */
class StringPairAction(
    private val action: (String, String) -> Unit,
    private val item: ReactionItem,
) : () -> Unit {
    override fun invoke() = action(item.userId, item.username)
}
