/*
 * Forwards my-location clicks by reading a Location from the parcel and passing it to the
 * controller's onMyLocationClick listener. The subclass must be a MyLocationClickListenerAdapter
 * whose holder is a MapControllerHolder.
 */
package app.maps.remote;

import android.location.Location;
import android.os.Parcel;

import app.map.MapController;
import app.map.MapControllerHolder;
import app.maps.adapter.MyLocationClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MyLocationClickListenerStub extends RemoteStub {
    public MyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
        ParcelHelper.checkEnd(parcel);
        MyLocationClickListenerAdapter myLocationClickListenerAdapter = (MyLocationClickListenerAdapter) this;
        MapController mapController = ((MapControllerHolder) myLocationClickListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        // A null Location fails this check, so the listener only ever gets a non-null value. The
        // listener is read through getValue() at the moment of the click.
        Intrinsics.checkNotNullParameter(location, "it");
        ((Function1) mapController.listeners.onMyLocationClick.getValue()).invoke(location);
        reply.writeNoException();
        return true;
    }
}
