/*
 * Turns each upstream pair of birthdate state and lock flag into a view state. Every collect
 * re-collects upstream through a ViewStateCollector that wraps the downstream collector.
 */
package app.birthdate3

import app.birthdate2.BirthdateState
import app.birthdate2.BirthdateViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateFlow(private val upstream: Flow<Pair<BirthdateState, Boolean>>, private val viewModel: BirthdateViewModel) : Flow<BirthdateViewState> {
    override suspend fun collect(collector: FlowCollector<BirthdateViewState>) {
        upstream.collect(ViewStateCollector(collector, viewModel))
    }
}
