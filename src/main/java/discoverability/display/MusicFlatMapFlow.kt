/*
 * Builds a music event flow for a given boolean by running AppInstalledCheck on the bonus source
 * as a flow body, then switching to a logging-state flow for each result it emits.
 */
package discoverability.display

import app.bonus.DiscoverabilityEvent
import app.discoverability.flow.AppInstalledCheck
import app.discoverability.flow.MusicDiscoverabilityFlatMapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class MusicFlatMapFlow(
    private val useCase: ShouldDisplayDiscoverabilityUseCase
) {

    fun flowFor(value: Boolean): Flow<DiscoverabilityEvent?> {
        // flatMapLatest drops the logging-state flow of an earlier result as soon as a later one
        // arrives.
        val loggingStates = flow { AppInstalledCheck(useCase.bonusSource)(this) }.flatMapLatest {
            MusicDiscoverabilityFlatMapLatest(useCase.bonusSource, value).flowFor(it)
        }
        // Each logging state is re-emitted as a music event (or null)
        return flow<DiscoverabilityEvent?> { loggingStates.collect(MusicCollector(this)) }
    }

}
