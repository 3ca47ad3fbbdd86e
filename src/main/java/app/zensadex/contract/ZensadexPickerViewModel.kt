package app.zensadex.contract

import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.timeline.InlineZensaDexPickerState
import kotlinx.coroutines.flow.StateFlow

/**
 * What a zensadex picker screen needs from its view model: the picker state to draw (null before
 * the first one) and a sink for the user's actions.
 */
interface ZensadexPickerViewModel {
    val stateFlow: StateFlow<InlineZensaDexPickerState?>

    fun onZensaDexPickerAction(action: ZensadexPickerAction)
}
