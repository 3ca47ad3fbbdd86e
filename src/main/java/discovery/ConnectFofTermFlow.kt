/*
 * Maps each LoadState from the upstream flow to a Boolean and emits it through a private collector
 * wrapped around the downstream one, doing the work lazily on each collect.
 */
package discovery

import app.entities.LoadState
import app.entities.isLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectFofTermFlow(
    private val upstream: Flow<LoadState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ConnectFofTermCollector(
                collector = collector,
            )
        )
    }

    private class ConnectFofTermCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            // When isLoaded() yields null, true is emitted instead, so a missing value counts the
            // same as loaded.
            collector.emit(value.isLoaded() ?: true)
        }
    }
}
