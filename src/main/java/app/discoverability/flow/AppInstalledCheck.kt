/*
 * Emits exactly one Boolean, the result of isReady on the dependency bundle's authRepository.
 */
package app.discoverability.flow

import kotlinx.coroutines.flow.FlowCollector

class AppInstalledCheck(
    val deps: DiscoverabilityDependencies
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(deps.authRepository.isReady())
    }
}
