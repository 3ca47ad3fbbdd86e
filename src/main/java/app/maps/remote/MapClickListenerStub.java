/*
 * Forwards map-click callbacks by reading the clicked LatLng from the parcel and passing it to the
 * controller's onMapClick listener. The subclass must be a MapClickListenerAdapter whose holder is
 * a MapControllerHolder.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.map.MapController;
import app.map.MapControllerHolder;
import app.maps.adapter.MapClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapClickListenerStub extends RemoteStub {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(parcel, LatLng.CREATOR);
        ParcelHelper.checkEnd(parcel);
        MapClickListenerAdapter mapClickListenerAdapter = (MapClickListenerAdapter) this;
        MapController mapController = ((MapControllerHolder) mapClickListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        // A null LatLng from the parcel fails this check before the listener runs. The listener is
        // read through getValue() on every click, so whatever value it holds at that moment is the
        // one called.
        Intrinsics.checkNotNullParameter(latLng, "it");
        ((Function1) mapController.listeners.onMapClick.getValue()).invoke(latLng);
        reply.writeNoException();
        return true;
    }
}
