/*
 * Turns a flow of PermissionStatus into a flow of Booleans. Collecting BooleanFlow collects the
 * upstream through a wrapping collector, which forwards each status's accepted value in the same
 * order.
 */
package screenshot

import app.permissions.model.PermissionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(private val upstream: Flow<PermissionStatus>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanFlowCollector(collector))
    }
}

private class BooleanFlowCollector(private val collector: FlowCollector<Boolean>): FlowCollector<PermissionStatus> {
    @Suppress("UsePropertyAccessSyntax")
    override suspend fun emit(value: PermissionStatus) {
        val res: Boolean = value.accepted
        collector.emit(value = res)
    }
}
