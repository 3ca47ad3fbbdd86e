package app.map.postmap

import android.os.RemoteException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.l7_2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.CameraPositionState

class MoveCameraToLocation(
    private val cameraState: CameraPositionState,
    private val latLng: LatLng,
) {
    suspend operator fun invoke() {
        // Fails before the factory is touched.
        Preconditions.checkNotNull(latLng, "latLng must not be null")
        // Builds the camera update through the maps factory delegate
        val update =
            try {
                val factory = l7_2.B
                // A null factory throws here with a clear message instead of failing later.
                Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                CameraUpdate(factory.W(latLng))
            } catch (e: RemoteException) {
                // RemoteException is checked, so it is rethrown as the unchecked
                // RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
        cameraState.animate(
            update,
            Int.MAX_VALUE,
        )
    }
}
