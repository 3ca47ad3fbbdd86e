/*
 * Turns combined scroll positions and a visibility flag into reset and hide events. Every combined
 * value first emits a reset. A hide follows once the position is more than 100 away from the first
 * visible position. The anchor position is a local of the combine coroutine, and the delegate's
 * listenJob is replaced on each call.
 */
package autoopen

import app.common.util.combineTwo
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScrollToHideListenScrollCoroutine(
    private val delegate: ScrollToHideDelegate,
    private val scrollFlow: Flow<Float>,
    private val stateFlow: Flow<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the earlier pipeline first means a repeated call replaces it rather than
        // leaving two pipelines emitting events.
        delegate.listenJob?.cancel()
        delegate.listenJob =
            scope.launch(delegate.dispatchers.background()) {
                ScrollToHideCombineCoroutine(delegate, scrollFlow, stateFlow).invoke()
            }
    }

    class ScrollToHideCombineCoroutine(
        private val delegate: ScrollToHideDelegate,
        private val scrollFlow: Flow<Float>,
        private val stateFlow: Flow<Boolean>,
    ) {
        suspend fun invoke() {
            var lastScroll: Float? = null
            scrollFlow
                .combineTwo(stateFlow)
                .onEach { ScrollToHideEmitCoroutine(delegate)() }
                .mapLatest { (scroll, visible) ->
                    // The first visible position becomes the anchor; moving more than 100 away
                    // from it reports true and clears the anchor, hiding clears it as well.
                    val movedAway = ScrollToHideDeltaFilter().accept(scroll, visible, lastScroll)
                    // Example with visible true and scrolls 50, 120, 160, 170: 50 becomes the
                    // anchor, 120 is 70 away and keeps it, 160 is 110 away so it sends a hide and
                    // clears the anchor, and 170 becomes the new anchor.
                    lastScroll = when {
                        !visible || movedAway -> null
                        lastScroll == null -> scroll
                        else -> lastScroll
                    }
                    movedAway
                }
                .collectLatest { movedAway ->
                    ScrollToHideVisibilityCoroutine(delegate, visible = movedAway)()
                }
        }

        class ScrollToHideEmitCoroutine(
            private val delegate: ScrollToHideDelegate,
        ) {
            suspend operator fun invoke() {
                delegate.resetEvents.emit(Unit)
            }
        }

        private class ScrollToHideDeltaFilter {
            fun accept(delta: Float, visible: Boolean, lastDelta: Float?): Boolean {
                if (!visible) return false
                lastDelta ?: return false
                // Max minus min of the two values, so direction does not matter, and a gap of
                // exactly 100 does not count.
                return (delta.coerceAtLeast(lastDelta) - delta.coerceAtMost(lastDelta)).absoluteValue > 100
            }
        }

        class ScrollToHideVisibilityCoroutine(
            private val delegate: ScrollToHideDelegate,
            private var visible: Boolean,
        ) {
            suspend operator fun invoke() {
                // A false result emits nothing.
                if (visible) delegate.hideEvents.emit(Unit)
            }
        }
    }
}
