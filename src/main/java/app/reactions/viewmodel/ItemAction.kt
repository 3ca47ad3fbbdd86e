package app.reactions.viewmodel

import app.ui.model.ReactionItem

/** The viewer menu's Delete of another's zensadex [item] on my post. */
class ItemAction(
    private val action: (ReactionItem) -> Unit,
    private val item: ReactionItem,
) : () -> Unit {
    override fun invoke() = action(item)
}
