/*
 * Pans a Compose map camera to one fixed coordinate when invoked, suspending while the camera
 * animation runs.
 */
package app.map.postmap

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class MoveCameraToLocation(
    private val cameraState: CameraPositionState,
    private val latLng: LatLng,
) {
    suspend operator fun invoke() {
        Preconditions.checkNotNull(latLng, "latLng must not be null")
        // newLatLng changes only the camera target, keeping the current zoom, bearing and tilt.
        val update = CameraUpdateFactory.newLatLng(latLng)
        cameraState.animate(
            update,
            Int.MAX_VALUE,
        )
    }
}
