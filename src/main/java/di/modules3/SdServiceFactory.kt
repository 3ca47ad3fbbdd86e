/*
 * Builds CameraDataStore2 from the Android Context resolved in Koin. Resolution fails if no
 * Context is registered.
 */
package di.modules3

import android.content.Context
import app.camera.store.CameraDataStore2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SdServiceFactory : Scope.(ParametersHolder) -> CameraDataStore2 = {
    CameraDataStore2(get<Context>())
}
