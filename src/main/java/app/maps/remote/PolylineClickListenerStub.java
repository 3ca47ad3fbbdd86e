/*
 * Handles polyline-click callbacks. It unpacks the polyline's delegate binder, wraps it in a
 * Polyline, searches the overlay adapter's items for a PolylineItem holding an equal polyline, and
 * calls that item's onClick with the wrapper. The subclass must be a PolylineClickListenerAdapter
 * whose holder is an OverlayAdapterHolderAlt. A click with no matching item, or on an item without
 * a handler, still gets a plain success reply.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Polyline;

import java.util.Iterator;

import app.map.MapElement;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolderAlt;
import app.map.PolylineItem;
import app.maps.adapter.PolylineClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.IPolylineDelegate;
import app.maps.delegate.ParcelHelper;
import app.maps.delegate.PolylineDelegateProxy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PolylineClickListenerStub extends RemoteStub {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        Object obj;
        if (code != 1) {
            return false;
        }
        IPolylineDelegate iPolylineDelegate;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            iPolylineDelegate = null;
        } else {
            // A same-process binder returns its own IPolylineDelegate here; otherwise the binder
            // is wrapped in PolylineDelegateProxy so calls go through it. A null binder gives a
            // null delegate, which is still passed to the Polyline constructor.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            if (queryLocalInterface instanceof IPolylineDelegate) {
                iPolylineDelegate = (IPolylineDelegate) queryLocalInterface;
            } else {
                iPolylineDelegate = new PolylineDelegateProxy(readStrongBinder);
            }
        }
        ParcelHelper.checkEnd(parcel);
        PolylineClickListenerAdapter polylineClickListenerAdapter = (PolylineClickListenerAdapter) this;
        Polyline polyline = new Polyline(iPolylineDelegate);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolderAlt) polylineClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        // Linear scan in list order that breaks at the first PolylineItem whose polyline equals
        // the fresh wrapper, so matching depends on Polyline equality rather than reference
        // identity. If several items hold equal polylines, only the first one's handler runs.
        Iterator it = mapOverlayAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            MapElement mapElement = (MapElement) obj;
            if (mapElement instanceof PolylineItem) {
                ((PolylineItem) mapElement).getClass();
                if (Intrinsics.areEqual(((PolylineItem) mapElement).polyline, polyline)) {
                    break;
                }
            }
        }
        // When no item matched, obj is null and this test fails, so no handler is called.
        if (obj instanceof PolylineItem) {
            PolylineItem polylineItem = (PolylineItem) obj;
            Function1 function1 = polylineItem.onClick;
            if (function1 != null) {
                function1.invoke(polyline);
            }
        }
        reply.writeNoException();
        return true;
    }
}
