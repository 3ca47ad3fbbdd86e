/*
 * Turns a flow of permission statuses into a flow of their accepted flags, emitting one Boolean
 * per status in upstream order.
 */
package app.camera.domain

import app.permissions.model.PermissionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsCameraPermissionEnabledFlow(
    private val upstream: Flow<PermissionStatus>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsCameraPermissionEnabledCollector(collector))
    }

    private class IsCameraPermissionEnabledCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<PermissionStatus> {
        /**
         * Repeated equal statuses give repeated Booleans, because no deduplication is applied.
         */
        override suspend fun emit(value: PermissionStatus): Unit = collector.emit(value.accepted)
    }
}
