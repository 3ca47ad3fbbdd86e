/*
 * Maps each Boolean from the upstream flow to Unit, so collectors learn only that a value arrived,
 * never whether it was true or false.
 */
package app.camera.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindCameraPermissionsFlow(private val upstream: Flow<Boolean>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(BindCameraPermissionsCollector(collector))
    }

    private class BindCameraPermissionsCollector(private val collector: FlowCollector<Unit>) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean): Unit = collector.emit(Unit)
    }
}
