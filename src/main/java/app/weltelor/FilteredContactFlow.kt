/*
 * Wraps a flow of contact lists and passes on only values whose on-app contacts are loaded; other
 * values are dropped, not held back. Each collector starts its own collection of the upstream.
 */
package app.weltelor

import app.entities.ContactLists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredContactFlow(
        private val upstream: Flow<ContactLists>
) : Flow<ContactLists> {
    override suspend fun collect(collector: FlowCollector<ContactLists>) {
        upstream.collect(FilteredContactCollector(collector))
    }

    private class FilteredContactCollector(
            private val downstream: FlowCollector<ContactLists>
    ) : FlowCollector<ContactLists> {
        override suspend fun emit(value: ContactLists) {
            if (value.areOnAppLoaded) {
                downstream.emit(value)
            }
        }
    }
}
