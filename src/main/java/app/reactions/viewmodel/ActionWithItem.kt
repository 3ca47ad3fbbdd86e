package app.reactions.viewmodel

import app.ui.model.ReactionItem

/** The viewer menu's Delete of my own zensadex [item]. */
class ActionWithItem(
    private val action: (ReactionItem) -> Unit,
    private val item: ReactionItem,
) : () -> Unit {
    override fun invoke() = action(item)
}
