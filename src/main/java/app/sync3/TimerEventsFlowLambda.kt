/*
 * Emits true every interval milliseconds, waiting one interval before the first, until its
 * coroutine is cancelled.
 */
package app.sync3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun timerEventsFlowLambda(interval: Long, collector: FlowCollector<Boolean>) {
    delay(interval)
    while (true) {
        collector.emit(true)
        delay(interval)
    }
}
