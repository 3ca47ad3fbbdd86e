/*
 * Branches on the selected flag fixed at construction: when true, it tracks the SendOptions
 * selection event on presenter and then calls onSelected.
 */
package app.camera.picture

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

class SendOptionSelectionAction(
    private val selected: Boolean,
    private val presenter: AnalyticsSink,
    private val onSelected: () -> Unit,
    private val onUnselected: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (selected) {
            AnalyticsEvent.SendOptions
                .Selection
                .selected
                .let(presenter::track)

            // When selected is false, onUnselected runs and no analytics event is tracked.
            onSelected()
        } else onUnselected()
    }
}
