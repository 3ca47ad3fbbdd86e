/*
 * Handles marker-click callbacks and reports back whether the click was consumed. The marker
 * delegate is wrapped in a Marker, the overlay adapter's items and that marker are passed to
 * c_2.d, and the returned item's onMarkerClick result becomes the reply value. The subclass must
 * be a MarkerClickListenerAdapter whose holder is an OverlayAdapterHolder.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

import app.map.MapItem;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolder;
import app.maps.adapter.MarkerClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.IMarkerDelegate;
import app.maps.delegate.MarkerDelegateStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MarkerClickListenerStub extends RemoteStub {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IMarkerDelegate asInterface = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ParcelHelper.checkEnd(parcel);
        MarkerClickListenerAdapter markerClickListenerAdapter = (MarkerClickListenerAdapter) this;
        Marker marker = new Marker(asInterface);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolder) markerClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        MapItem findItem = androidx.navigation.fragment.c_2.d(mapOverlayAdapter.items, marker);
        // Starts as false, so when there is no item or no handler the reply carries 0.
        boolean handled = false;
        if (findItem != null) {
            Function1 function1 = findItem.onMarkerClick;
            if (function1 != null) {
                handled = ((Boolean) function1.invoke(marker)).booleanValue();
            }
        }
        reply.writeNoException();
        // The result goes after the no-exception header as an int: 1 when handled, 0 otherwise.
        // For example, a handler returning true produces 1.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }
}
