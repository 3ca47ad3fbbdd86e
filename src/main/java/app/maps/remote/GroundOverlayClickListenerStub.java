/*
 * Handles ground-overlay click callbacks. It unpacks the overlay's delegate binder from the
 * parcel, wraps it in a GroundOverlay, searches the overlay adapter's items for a
 * GroundOverlayItem holding an equal overlay, and invokes that item's onClick with the wrapper.
 * The subclass must be a GroundOverlayClickListenerAdapter whose holder is an
 * OverlayAdapterHolderAlt. Items of other types are skipped during the search.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.GroundOverlay;

import java.util.Iterator;

import app.map.GroundOverlayItem;
import app.map.MapElement;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolderAlt;
import app.maps.adapter.GroundOverlayClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.GroundOverlayDelegateProxy;
import app.maps.delegate.IGroundOverlayDelegate;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class GroundOverlayClickListenerStub extends RemoteStub {
    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        Object obj;
        if (code != 1) {
            return false;
        }
        IGroundOverlayDelegate iGroundOverlayDelegate;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            iGroundOverlayDelegate = null;
        } else {
            // A local binder supplies its own IGroundOverlayDelegate; a remote one is wrapped in
            // GroundOverlayDelegateProxy. A null binder leaves the delegate null, and it is still
            // wrapped below.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            if (queryLocalInterface instanceof IGroundOverlayDelegate) {
                iGroundOverlayDelegate = (IGroundOverlayDelegate) queryLocalInterface;
            } else {
                iGroundOverlayDelegate = new GroundOverlayDelegateProxy(readStrongBinder);
            }
        }
        ParcelHelper.checkEnd(parcel);
        GroundOverlayClickListenerAdapter groundOverlayClickListenerAdapter = (GroundOverlayClickListenerAdapter) this;
        GroundOverlay groundOverlay = new GroundOverlay(iGroundOverlayDelegate);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolderAlt) groundOverlayClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        // Linear scan in list order that breaks on the first GroundOverlayItem whose overlay
        // equals the fresh wrapper; equality rather than identity is what makes the match, since
        // the wrapper is new on every click.
        Iterator it = mapOverlayAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            MapElement mapElement = (MapElement) obj;
            if (mapElement instanceof GroundOverlayItem) {
                ((GroundOverlayItem) mapElement).getClass();
                if (Intrinsics.areEqual(((GroundOverlayItem) mapElement).groundOverlay, groundOverlay)) {
                    break;
                }
            }
        }
        // If no item matched, obj is null and this test fails, so no handler runs and the reply is
        // still a plain success.
        if (obj instanceof GroundOverlayItem) {
            GroundOverlayItem groundOverlayItem = (GroundOverlayItem) obj;
            Function1 function1 = groundOverlayItem.onClick;
            if (function1 != null) {
                function1.invoke(groundOverlay);
            }
        }
        reply.writeNoException();
        return true;
    }
}
