/*
 * Sends a single Unit to the wrapped collector whenever startImmediately is called.
 */
package app.contacts2

import kotlinx.coroutines.flow.FlowCollector

class StartImmediatelyCollector(
    private val collector: FlowCollector<Unit>,
) {
    suspend fun startImmediately() {
        collector.emit(Unit)
    }
}
