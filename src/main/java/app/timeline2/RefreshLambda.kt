/*
 * Launches LongPressTitleAction in the scope held by PressTitleEvents, in that scope's own context
 * because no dispatcher is passed.
 */
package app.timeline2

import kotlinx.coroutines.launch
import timeline.scrolltop.LongPressTitleAction
import timeline.scrolltop.PressTitleEvents

class RefreshLambda(private val pressTitleEvents: PressTitleEvents) : () -> Unit {
    override fun invoke() {
        pressTitleEvents.coroutineScope.launch(block = LongPressTitleAction(pressTitleEvents, null))
    }
}
