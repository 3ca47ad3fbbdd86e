/*
 * Emits, through the given collector, a single null or a flow driven by the repository's
 * first-post state, depending on the boolean passed in.
 */
package discoverability.display

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.discoverability.flow.ObserveFirstPostStateUseCase

class DisplayFlatMapFlow(
    private val useCase: ShouldDisplayDiscoverabilityUseCase,
    private val sourceFlow: Flow<Boolean>
) {

    suspend fun transform(collector: FlowCollector<Any?>, value: Boolean) {
        collector.emitAll(
            if (value) flowOf(null) else {
                ObserveFirstPostStateUseCase(
                    useCase.tabSource.repository.observePosts()
                ).distinctUntilChanged().flatMapLatest { TabFlatMapFlow(useCase, sourceFlow).flowFor(status = it) }
            }
        )
    }

}
