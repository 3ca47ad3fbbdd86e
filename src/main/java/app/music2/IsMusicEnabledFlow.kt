/*
 * Maps each FeatureFlags value from upstream to its music flag, one Boolean per value; collect
 * only wraps the downstream collector and hands it to the upstream.
 */
package app.music2

import app.settings2.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsMusicEnabledFlow(
  val upstream: Flow<FeatureFlags>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(Mapper(collector))
  }

  private class Mapper(
    val collector: FlowCollector<Boolean>,
  ) : FlowCollector<FeatureFlags> {
    override suspend fun emit(value: FeatureFlags) {
      collector.emit(value.music)
    }
  }
}
