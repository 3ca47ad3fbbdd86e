/*
 * Turns the shared state holding all terms into a flow of one term. Collecting wraps the
 * downstream collector, so each emitted map is reduced to its entry for code. An update to any
 * other code therefore emits the same term again.
 */
package app.terms.data

import app.entities.Term
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TermFlow(
    flow: StateFlow<Map<String, Term>?>,
    private val code: String
): Flow<Term?> {

    private val flow: Flow<Map<String, Term>?> = flow

    override suspend fun collect(collector: FlowCollector<Term?>) {
        flow.collect(TermFlowCollector(collector, code))
    }

    // Emits the term stored under the given code, or null when there is none
    class TermFlowCollector(
        private val collector: FlowCollector<Term?>,
        private val code: String
    ): FlowCollector<Map<String, Term>?> {

        override suspend fun emit(value: Map<String, Term>?) {
            // A null map and a missing code both emit null, so collectors cannot tell them apart.
            collector.emit(value?.get(code))
        }
    }
}
