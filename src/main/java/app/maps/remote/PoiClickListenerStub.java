/*
 * Forwards point-of-interest clicks by reading a PointOfInterest from the parcel, passing it to
 * the controller's onPoiClick listener and then replying with success. The subclass must be a
 * PoiClickListenerAdapter whose holder is a MapControllerHolderAlt.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.PointOfInterest;

import app.map.MapController;
import app.map.MapControllerHolderAlt;
import app.maps.adapter.PoiClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PoiClickListenerStub extends RemoteStub {
    public PoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        PointOfInterest pointOfInterest = (PointOfInterest) ParcelHelper.readParcelable(parcel, PointOfInterest.CREATOR);
        ParcelHelper.checkEnd(parcel);
        PoiClickListenerAdapter poiClickListenerAdapter = (PoiClickListenerAdapter) this;
        MapController mapController = ((MapControllerHolderAlt) poiClickListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        // Throws on a null PointOfInterest before the listener runs. The current listener value is
        // fetched on each call, so replacing it takes effect at the next click.
        Intrinsics.checkNotNullParameter(pointOfInterest, "it");
        ((Function1) mapController.listeners.onPoiClick.getValue()).invoke(pointOfInterest);
        reply.writeNoException();
        return true;
    }
}
