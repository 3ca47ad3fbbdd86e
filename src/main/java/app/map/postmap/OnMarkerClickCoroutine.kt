/*
 * Centres the map on the view model's marker by emitting a camera update into refreshEvents, which
 * collectors then apply.
 */
package app.map.postmap

import app.map.postmap.PostMapViewModel.MapState.Ready
import com.google.android.gms.maps.CameraUpdateFactory

class OnMarkerClickCoroutine(
    private val viewModel: PostMapViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.userLocationState.value
        val validState = state as? Ready
        // Any state other than Ready, or a Ready state without a marker location, emits nothing.
        if (validState != null) {
            val location = validState.markerLocation
            if (location != null) {
                val cameraUpdate = CameraUpdateFactory.newLatLng(location)
                viewModel.refreshEvents.emit(cameraUpdate)
            }
        }
    }
}
