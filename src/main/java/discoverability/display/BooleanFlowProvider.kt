/*
 * Supplies, on each call, a flow that starts a new music flow whenever the boolean source emits.
 */
package discoverability.display

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class BooleanFlowProvider(
    private val useCase: ShouldDisplayDiscoverabilityUseCase,
    private val flow: Flow<Boolean>
) : () -> Flow<Any?> {

    override fun invoke(): Flow<Any?> {
        // flatMapLatest cancels the earlier music flow once a new boolean arrives.
        return flow.flatMapLatest {
            MusicFlatMapFlow(useCase).flowFor(it)
        }
    }

}
