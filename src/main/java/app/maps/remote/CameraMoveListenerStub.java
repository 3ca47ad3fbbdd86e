/*
 * Receives the maps service's camera-move callback over Binder and copies the map's current camera
 * position into the shared MapState. A concrete subclass must be a CameraMoveListenerAdapter whose
 * holder is a MapControllerHolderAlt, because dispatchTransaction casts itself and the holder to
 * reach the MapController. The position is not taken from the incoming parcel; it is read back
 * from the controller's GoogleMap on each callback.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.map.MapController;
import app.map.MapControllerHolderAlt;
import app.map.MapState;
import app.maps.adapter.CameraMoveListenerAdapter;
import app.maps.binder.RemoteStub;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveListenerStub extends RemoteStub {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only transaction code 1 is handled; any other code returns false without touching the
        // reply.
        if (code != 1) {
            return false;
        }
        CameraMoveListenerAdapter cameraMoveListenerAdapter = (CameraMoveListenerAdapter) this;
        MapController mapController = ((MapControllerHolderAlt) cameraMoveListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        MapState state = mapController.state;
        GoogleMap googleMap = mapController.mapWrapper;
        googleMap.getClass();
        CameraPosition cameraPosition;
        try {
            // This call goes through to the map, so its checked RemoteException is rethrown as the
            // unchecked RuntimeRemoteException and escapes dispatchTransaction before any reply is
            // written.
            cameraPosition = googleMap.a.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
        state.cameraPosition.setValue(cameraPosition);
        reply.writeNoException();
        return true;
    }
}
