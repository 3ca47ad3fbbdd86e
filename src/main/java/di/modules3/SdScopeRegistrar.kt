/*
 * Adds CameraDataStore as a secondary type of the CameraDataStore2 definition, so
 * get<CameraDataStore>() returns that instance.
 */
package di.modules3

import app.camera.store.CameraDataStore
import app.camera.store.CameraDataStore2
import org.koin.core.definition.BeanDefinition

internal val SdScopeRegistrar : BeanDefinition<CameraDataStore2>.() -> Unit = {
    secondaryTypes = secondaryTypes + CameraDataStore::class
}
