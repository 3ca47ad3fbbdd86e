/*
 * Holds shared primary state: Compose states for enablement and loading, plus two shared flows of
 * click timestamps. ClickEvents and DoubleClickEvents wrap those flows and re-emit Unit for each
 * timestamp, so their collectors learn only that a click happened. All the states start false.
 */
package app.primary

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class PrimaryState(private val scope: CoroutineScope) {

    /**
     * With no replay or buffer, emitters wait for collectors, and values emitted while nobody
     * collects are dropped.
     */
    val primaryClicks = MutableSharedFlow<Long>()
    val doubleClicks = MutableSharedFlow<Long>()
    val interactionsEnabled = mutableStateOf(false)
    val clickEvents = ClickEvents(primaryClicks)
    val doubleClickEvents = DoubleClickEvents(doubleClicks)
    val secondaryInteractionsEnabled = mutableStateOf(false)
    val primaryPressEnabled = mutableStateOf(false)
    val primaryLoaded = mutableStateOf(false)

    class ClickEvents(private val flow: Flow<Long>) : Flow<Unit> {

        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(ClickEventsMapper(collector))
        }

        class ClickEventsMapper(private val collector: FlowCollector<Unit>) : FlowCollector<Long> {

            /**
             * The timestamp is discarded; only the fact that a click occurred is passed on.
             */
            override suspend fun emit(value: Long) {
                collector.emit(Unit)
            }
        }
    }

    class DoubleClickEvents(private val flow: Flow<Long>) : Flow<Unit> {

        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(DoubleClickEventsMapper(collector))
        }

        class DoubleClickEventsMapper(private val collector: FlowCollector<Unit>) : FlowCollector<Long> {

            /**
             * Same as for single clicks: the timestamp is dropped and Unit is forwarded.
             */
            override suspend fun emit(value: Long) {
                collector.emit(Unit)
            }
        }
    }
}
