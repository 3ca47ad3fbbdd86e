/*
 * Passes a pair downstream only when both flags are true, and silently drops any other pair.
 */
package app.timeline.friends

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        if (value.first && value.second) {
            downstream.emit(value)
        }
    }
}
