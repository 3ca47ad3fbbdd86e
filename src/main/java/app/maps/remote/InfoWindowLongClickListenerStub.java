/*
 * Handles info-window long clicks. It reads the marker's delegate binder, wraps it in a Marker and
 * passes the overlay adapter's items together with that marker to c_2.d; a non-null MapItem result
 * gets its onInfoWindowLongClick handler invoked with the marker. The subclass must be an
 * InfoWindowLongClickListenerAdapter whose holder is an OverlayAdapterHolderAlt.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

import app.map.MapItem;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolderAlt;
import app.maps.adapter.InfoWindowLongClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.IMarkerDelegate;
import app.maps.delegate.MarkerDelegateStub;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowLongClickListenerStub extends RemoteStub {
    public InfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The marker delegate is the only value this call reads from the parcel.
        IMarkerDelegate asInterface = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ParcelHelper.checkEnd(parcel);
        InfoWindowLongClickListenerAdapter infoWindowLongClickListenerAdapter = (InfoWindowLongClickListenerAdapter) this;
        Marker marker = new Marker(asInterface);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolderAlt) infoWindowLongClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        MapItem findItem = androidx.navigation.fragment.c_2.d(mapOverlayAdapter.items, marker);
        // A null result, or an item whose handler is null, means nothing is invoked, yet the reply
        // below is still written as a success.
        if (findItem != null) {
            Function1 function1 = findItem.onInfoWindowLongClick;
            if (function1 != null) {
                function1.invoke(marker);
            }
        }
        reply.writeNoException();
        return true;
    }
}
