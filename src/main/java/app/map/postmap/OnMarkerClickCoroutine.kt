package app.map.postmap

import android.os.RemoteException
import app.map.postmap.PostMapViewModel.UserLocationState.Ready
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.l7_2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.RuntimeRemoteException

class OnMarkerClickCoroutine(
    private val viewModel: PostMapViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.userLocationState.value
        // Any state other than Ready, or a Ready with no marker location, does nothing.
        val validState = state as? Ready
        if (validState != null) {
            val location = validState.markerLocation
            if (location != null) {
                val cameraUpdate =
                    try {
                        val factory = l7_2.B
                        Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                        // Uses the same factory null guard and RemoteException wrapping as
                        // MoveCameraToLocation.
                        CameraUpdate(factory.K(location))
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                // The update is not applied here; it is emitted to refreshEvents for a collector
                // to apply.
                viewModel.refreshEvents.emit(cameraUpdate)
            }
        }
    }
}
