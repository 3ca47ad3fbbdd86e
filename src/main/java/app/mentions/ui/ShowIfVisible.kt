/*
 * Sends ReactionListShown to the picker view model only while the holder's current visibility is
 * Visible; in any other state the call does nothing.
 */
package app.mentions.ui

import visibility.VisibilityHolder
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import tracking.TrackingEvent

class ShowIfVisible(
    private val visibilityHolder: VisibilityHolder,
    private val tracker: InlineZensaDexPickerViewModel,
) : () -> Unit {
    override fun invoke() {
        if (visibilityHolder.state.value == VisibilityHolder.Visibility.Visible) {
            // send the event only when the visibility is effective
            tracker.onEvent(TrackingEvent.ReactionListShown)
        }
    }
}
