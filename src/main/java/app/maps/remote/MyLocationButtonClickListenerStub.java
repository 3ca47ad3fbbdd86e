/*
 * Answers my-location-button clicks with the boolean returned by the controller's
 * onMyLocationButtonClick listener. The call carries no arguments, and the subclass must be a
 * MyLocationButtonClickListenerAdapter whose holder is a MapControllerHolderAlt.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.MapController;
import app.map.MapControllerHolderAlt;
import app.maps.adapter.MyLocationButtonClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class MyLocationButtonClickListenerStub extends RemoteStub {
    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        MyLocationButtonClickListenerAdapter myLocationButtonClickListenerAdapter = (MyLocationButtonClickListenerAdapter) this;
        MapController mapController = ((MapControllerHolderAlt) myLocationButtonClickListenerAdapter.holder).controller;
        Intrinsics.checkNotNullParameter(mapController, "this$0");
        // The listener returns a boxed Boolean; unboxing it means a null return throws here,
        // before any reply is written.
        boolean booleanValue = ((Boolean) ((Function0) mapController.listeners.onMyLocationButtonClick.getValue()).invoke()).booleanValue();
        reply.writeNoException();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        // Written as an int after the no-exception header: 1 when the listener returned true,
        // otherwise 0.
        reply.writeInt(booleanValue ? 1 : 0);
        return true;
    }
}
