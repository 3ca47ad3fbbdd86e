/*
 * Handles the map-loaded callback, which carries no arguments: on code 1 it invokes the
 * controller's onMapLoaded listener and replies with success. The subclass must be a
 * MapLoadedCallbackAdapter whose holder is a MapControllerHolder.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.MapController;
import app.map.MapControllerHolder;
import app.maps.adapter.MapLoadedCallbackAdapter;
import app.maps.binder.RemoteStub;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapLoadedCallbackStub extends RemoteStub {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        MapLoadedCallbackAdapter mapLoadedCallbackAdapter = (MapLoadedCallbackAdapter) this;
        MapController mapController = ((MapControllerHolder) mapLoadedCallbackAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        ((Function0) mapController.listeners.onMapLoaded.getValue()).invoke();
        reply.writeNoException();
        return true;
    }
}
