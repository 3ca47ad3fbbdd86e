/*
 * Forwards map long-click callbacks by reading the pressed LatLng and passing it to the
 * controller's onMapLongClick listener. Unlike the plain click stub, the holder here is a
 * MapControllerHolderAlt, and the subclass must be a MapLongClickListenerAdapter.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.map.MapController;
import app.map.MapControllerHolderAlt;
import app.maps.adapter.MapLongClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapLongClickListenerStub extends RemoteStub {
    public MapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(parcel, LatLng.CREATOR);
        ParcelHelper.checkEnd(parcel);
        MapLongClickListenerAdapter mapLongClickListenerAdapter = (MapLongClickListenerAdapter) this;
        MapController mapController = ((MapControllerHolderAlt) mapLongClickListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        // A null LatLng read from the parcel throws here, before the listener runs, so the
        // listener never receives null. The listener itself is looked up through getValue() on
        // each call.
        Intrinsics.checkNotNullParameter(latLng, "it");
        ((Function1) mapController.listeners.onMapLongClick.getValue()).invoke(latLng);
        reply.writeNoException();
        return true;
    }
}
