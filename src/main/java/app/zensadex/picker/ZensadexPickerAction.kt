package app.zensadex.picker

import analytics4.ScreenName
import app.entities.ReactionType
import trigger.AutoOpenTrigger

/**
 * What the user does with a zensadex picker.
 */
sealed interface ZensadexPickerAction {
    /** Toggles the delete mode. */
    object Delete : ZensadexPickerAction

    data class ZensaDexClicked(
        val target: ZensadexTarget,
        val zensaDexType: ReactionType,
        val source: ScreenName,
    ) : ZensadexPickerAction

    /** A gesture on a post that may open the picker by itself. */
    data class Click(val target: ZensadexTarget, val source: AutoOpenTrigger) : ZensadexPickerAction

    data class Select(val target: ZensadexTarget) : ZensadexPickerAction

    object Dismiss : ZensadexPickerAction

    object Close : ZensadexPickerAction

    data class ShowPicker(val target: ZensadexTarget) : ZensadexPickerAction
}
