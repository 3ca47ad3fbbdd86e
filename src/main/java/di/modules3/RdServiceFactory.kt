/*
 * Builds a DelegatingRepository from the CameraDataStore resolved in the current Koin scope. In
 * serviceModule, that CameraDataStore is the CameraDataStore2 single.
 */
package di.modules3

import app.camera.store.CameraDataStore
import app.data.repository.DelegatingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RdServiceFactory : Scope.(ParametersHolder) -> DelegatingRepository = {
    DelegatingRepository(get<CameraDataStore>())
}
