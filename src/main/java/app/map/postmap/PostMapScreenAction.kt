/*
 * Handles a my-location tap in two independent steps: if permission is not yet granted, it
 * requests it on a background dispatcher in the view model's scope, and it animates the camera in
 * the given scope.
 */
package app.map.postmap

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostMapScreenAction(
    private val viewModel: PostMapViewModel,
    private val locationState: State<LatLng?>,
    private val coroutineScope: CoroutineScope,
    private val cameraState: CameraPositionState,
) : () -> Unit {
    override operator fun invoke() {
        if (!viewModel.locationPermissionGranted.value) {
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.background()) {
                OnMyLocationClickCoroutine(viewModel).invoke()
            }
        }
        // The camera move does not wait for the permission request; it uses whatever location is
        // already held and is skipped when that is null.
        val location = locationState.value
        if (location != null) {
            coroutineScope.launch {
                MoveCameraToLocation(cameraState, location).invoke()
            }
        }
    }
}
