/*
 * Holds the hide and reset event streams and the current listening job, and runs the scroll
 * listener inside a child scope.
 */
package autoopen

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.injection2.DispatcherProvider

class ScrollToHideDelegate(val dispatchers: DispatcherProvider) {
    /**
     * With no replay or buffer, an emit with no collectors drops the event, and an emit with
     * collectors suspends until each one has it.
     */
    val hideEvents = MutableSharedFlow<Unit>()
    val resetEvents = MutableSharedFlow<Unit>()

    val hideFlow = hideEvents.asSharedFlow()
    val resetFlow = resetEvents.asSharedFlow()

    var listenJob: Job? = null

    suspend fun listenScroll(scrollFlow: Flow<Float>, stateFlow: Flow<Boolean>) {
        // coroutineScope returns only after the launched listener finishes or is cancelled, so
        // this call suspends for the listener's whole life.
        coroutineScope {
            ScrollToHideListenScrollCoroutine(this@ScrollToHideDelegate, scrollFlow, stateFlow).invoke(this)
        }
    }
}
