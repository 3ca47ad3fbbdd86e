/*
 * Implements Repository by forwarding each suspend call and each flow to a single CameraDataStore,
 * with no state or logic of its own. Each write or reload goes to one store method, and each flow
 * is the matching stream or property of the store.
 */
package app.data.repository

import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.MusicVisibility
import kotlinx.coroutines.flow.Flow
import app.camera.store.CameraDataStore

class DelegatingRepository(
    private val delegate: CameraDataStore
) : Repository {

    override suspend fun syncItems() {
        delegate.clearCache()
    }

    override suspend fun refresh() {
        delegate.refreshState()
    }

    override suspend fun saveItem(item: Audience) {
        delegate.setAudience(item)
    }

    override suspend fun updateStatus(status: LocationAccuracy) {
        delegate.setValue(status)
    }

    override suspend fun updateSettings(visibility: MusicVisibility) {
        delegate.setSelection(visibility)
    }

    /**
     * These initializers run once, when the object is constructed, so each flow property keeps
     * returning the same Flow taken from the delegate.
     */
    override val itemsFlow: Flow<Audience> = delegate.observeAudience()

    override val statusFlow: Flow<LocationAccuracy> = delegate.observeCaptureMode()

    override val countFlow: Flow<Int> = delegate.getCameraSettings()

    override val updatesFlow: Flow<Int> = delegate.session

    override val totalFlow: Flow<MusicVisibility> = delegate.preferences
}
