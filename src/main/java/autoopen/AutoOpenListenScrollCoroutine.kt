/*
 * Starts two listeners that feed the same scroll-position and state flows into two event handlers
 * of the delegate. Each runs in its own coroutine in the caller's scope, on the delegate's
 * preferences dispatcher, and both run side by side.
 */
package autoopen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AutoOpenListenScrollCoroutine(
    private val scope: CoroutineScope,
    private val delegate: InlineZensadexPickerAutoOpenDelegate,
    private val scrollFlow: Flow<Float>,
    private val stateFlow: Flow<Boolean>,
) {
    /**
     * Only the second launch's Job is returned, so cancelling it stops the visibilityEvents
     * listener alone; the scrollEvents listener lives as long as the scope.
     */
    fun run(): Job {
        scope.launch(delegate.preferences.dispatcher()) {
            AutoOpenScrollStartCoroutine(delegate, scrollFlow, stateFlow)()
        }
        return scope.launch(delegate.preferences.dispatcher()) {
            AutoOpenScrollStayCoroutine(delegate, scrollFlow, stateFlow)()
        }
    }

    private class AutoOpenScrollStartCoroutine(
        private val delegate: InlineZensadexPickerAutoOpenDelegate,
        private val scrollFlow: Flow<Float>,
        private val stateFlow: Flow<Boolean>,
    ) {
        suspend operator fun invoke() {
            delegate.scrollEvents.listenScroll(scrollFlow, stateFlow)
        }
    }

    private class AutoOpenScrollStayCoroutine(
        private val delegate: InlineZensadexPickerAutoOpenDelegate,
        private val scrollFlow: Flow<Float>,
        private val stateFlow: Flow<Boolean>,
    ) {
        suspend operator fun invoke() {
            delegate.visibilityEvents.listenScroll(scrollFlow, stateFlow)
        }
    }
}
