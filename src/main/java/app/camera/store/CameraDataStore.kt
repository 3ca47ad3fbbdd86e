/*
 * Declares the camera settings store. Reads come as flows of capture mode, audience, music
 * visibility and two Int streams. Writes are suspend setters, alongside refresh and cache-clearing
 * calls.
 */
package app.camera.store

import kotlinx.coroutines.flow.Flow
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.MusicVisibility

interface CameraDataStore {
    fun observeCaptureMode(): Flow<LocationAccuracy>
    fun getCameraSettings(): Flow<Int>
    fun observeAudience(): Flow<Audience>
    suspend fun refreshState()
    suspend fun setAudience(audience: Audience)
    suspend fun setValue(result: LocationAccuracy)
    val preferences: Flow<MusicVisibility>
    suspend fun setSelection(selection: MusicVisibility)
    val session: Flow<Int>
    suspend fun clearCache(): Any
}
