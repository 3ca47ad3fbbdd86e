/*
 * Maps each upstream number to whether it is at most 10, truncating through toInt first, so 10.9
 * gives true and 11 gives false.
 */
package app.music2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldDisplayMusicSparklesFlow(
  val upstream: Flow<Number>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(ShouldDisplayMusicSparklesMapper(collector))
  }

  private class ShouldDisplayMusicSparklesMapper(
    val collector: FlowCollector<Boolean>,
  ) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
      collector.emit(value.toInt() <= 10)
    }
  }
}
