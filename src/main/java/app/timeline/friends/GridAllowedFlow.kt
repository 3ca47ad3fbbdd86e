/*
 * Maps each relation state to whether the grid view is allowed, one output per input.
 */
package app.timeline.friends

import app.flags.FeatureFlags
import app.relation.RelationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GridAllowedFlow(private val upstream: Flow<RelationState>) : Flow<Boolean> {
    override suspend fun collect(downstream: FlowCollector<Boolean>) { upstream.collect(GridAllowedCollector(downstream)) }

    private class GridAllowedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<RelationState> {
        override suspend fun emit(value: RelationState) {
            // The flag is read on every emission, so a flag change only takes effect with the next
            // relation state.
            downstream.emit(value.isFriend || FeatureFlags.timelineGridViewEnabled)
        }
    }
}
