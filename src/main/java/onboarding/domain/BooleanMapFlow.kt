package onboarding.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Boolean per upstream value, in upstream order. Loading maps to true, Empty and
 * Cached to false.
 */
class BooleanMapFlow(
  val upstream: Flow<ProvidersResult>,
  val useCase: PhoneAuthUseCase
) : Flow<Boolean> {
  /** Collects values from [upstream] and emits the mapped results to [collector]. */
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(BooleanMapCollector(collector, useCase))
  }


  class BooleanMapCollector(private val downstream: FlowCollector<Boolean>, private val useCase: PhoneAuthUseCase) : FlowCollector<ProvidersResult> {
    override suspend fun emit(value: ProvidersResult) {
      // For Loaded, the result is true only if some provider is Verified or Failed. An empty
      // provider collection gives false.
      val b = when (val res = value) {
        is ProvidersResult.Loaded -> {
          // true as soon as one provider is in one of these states
          if (res.providers.any { it.value is ProviderState.Verified || it.value is ProviderState.Failed }) {
            true
          } else {
            false
          }
        }
        is ProvidersResult.Loading -> true
        is ProvidersResult.Empty -> false
        is ProvidersResult.Cached -> false
      }
      downstream.emit(b)
    }
  }
}
