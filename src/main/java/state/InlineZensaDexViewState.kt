package state

import app.entities.ReactionType

/**
 * One cell of the inline zensadex picker: a zensadex the user has not taken yet (its label), or
 * one taken (its photo).
 */
sealed interface InlineZensaDexViewState {
    val reactionType: ReactionType

    data class Empty(
        override val reactionType: ReactionType,
        val selected: Boolean,
    ) : InlineZensaDexViewState

    data class Filled(
        override val reactionType: ReactionType,
        val photoUrl: String,
        val selected: Boolean,
        val highlighted: Boolean,
        val shaking: Boolean,
    ) : InlineZensaDexViewState
}
