/*
 * Turns each boolean from the source into a display value: true emits null, while false calls
 * syncMoments on the moment repository and wraps its result minus one, so a result of 3 yields 2.
 */
package app.discoverability.flow

import app.bonus.DisplayBonusEvraroDiscoverability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusEvraroStateFlow(
    private val sourceFlow: Flow<Boolean>,
    private val useCase: BonusDiscoverabilityUseCase
) : Flow<DisplayBonusEvraroDiscoverability?> {

    override suspend fun collect(collector: FlowCollector<DisplayBonusEvraroDiscoverability?>) {
        sourceFlow.collect { display ->
            collector.emit(
                if (display) null
                else DisplayBonusEvraroDiscoverability(
                    useCase.postRepository.syncMoments() - 1
                )
            )
        }
    }
}
