/*
 * Turns a flow of nullable stored strings into a flow of LocationAccuracy. collect wraps the
 * downstream collector in CaptureModeCollector, which converts each upstream value and forwards
 * it, so no state is kept between collections.
 */
package app.camera.store

import app.data.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.entities.LocationAccuracy

internal class CaptureModeFlow(
    private val upstream: Flow<String?>
) : Flow<LocationAccuracy> {

    override suspend fun collect(collector: FlowCollector<LocationAccuracy>) {
        upstream.collect(CaptureModeCollector(collector))
    }

    internal class CaptureModeCollector(
        private val downstream: FlowCollector<LocationAccuracy>
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // Null falls back to Off, while a name matching no constant makes valueOf throw
            // IllegalArgumentException and ends collection.
            val mode = value?.let { LocationAccuracy.valueOf(it) } ?: run {
                Repository.startValue
                LocationAccuracy.Off
            }
            downstream.emit(mode)
        }
    }
}
