/*
 * Handles the camera-move-started callback by reading an integer reason from the parcel, mapping
 * it to a CameraMoveReason and marking the shared MapState as moving. The subclass must be a
 * CameraMoveStartedListenerAdapter whose holder is a MapControllerHolder, since the dispatch casts
 * to both.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.CameraMoveReason;
import app.map.MapController;
import app.map.MapControllerHolder;
import app.map.MapState;
import app.maps.adapter.CameraMoveStartedListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveStartedListenerStub extends RemoteStub {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int readInt = parcel.readInt();
        ParcelHelper.checkEnd(parcel);
        CameraMoveStartedListenerAdapter cameraMoveStartedListenerAdapter = (CameraMoveStartedListenerAdapter) this;
        MapController mapController = ((MapControllerHolder) cameraMoveStartedListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        MapState state = mapController.state;
        CameraMoveReason cameraMoveReason = null;
        // Linear search over the enum by its code field; a code that no constant carries leaves
        // the result null, and it is replaced by UNKNOWN below, so the state never receives null.
        for (CameraMoveReason reason : CameraMoveReason.values()) {
            if (reason.code == readInt) {
                cameraMoveReason = reason;
                break;
            }
        }
        if (cameraMoveReason == null) {
            cameraMoveReason = CameraMoveReason.UNKNOWN;
        }
        state.getClass();
        state.cameraMoveReason.setValue(cameraMoveReason);
        // The reason is stored before the flag is set, and this callback only ever sets the flag
        // to true; nothing here clears it.
        mapController.state.cameraMoving.setValue(Boolean.TRUE);
        reply.writeNoException();
        return true;
    }
}
