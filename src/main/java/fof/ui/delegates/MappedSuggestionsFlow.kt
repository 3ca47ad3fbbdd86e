/*
 * Emits, for each relationship feed from the upstream flow, whether it holds at most ten users, in
 * upstream order.
 */
package fof.ui.delegates

import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSuggestionsFlow(private val upstream: Flow<RelationshipFeed>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    this.upstream.collect(SizeCheckCollector(collector))
  }

  internal class SizeCheckCollector(private val collector: FlowCollector<Boolean>) :
      FlowCollector<RelationshipFeed> {
    override suspend fun emit(value: RelationshipFeed) {
      // The bound is inclusive: 10 users gives true, 11 gives false, and none gives true.
      val b1 = value.users.size <= 10
      this.collector.emit(b1)
    }
  }
}
