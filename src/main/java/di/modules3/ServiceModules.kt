/*
 * Registers two singletons that are created on first request.
 */
package di.modules3

import app.data.repository.DelegatingRepository
import app.camera.store.CameraDataStore2
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

internal val serviceModule = module {

    // DelegatingRepository needs a CameraDataStore, and that type resolves only through the
    // binding SdScopeRegistrar adds to CameraDataStore2.
    single<DelegatingRepository>(
        createdAtStart = false,
        definition = RdServiceFactory
    ).onOptions(RdScopeRegistrar)
    single<CameraDataStore2>(
        createdAtStart = false,
        definition = SdServiceFactory
    ).onOptions(SdScopeRegistrar)
}
