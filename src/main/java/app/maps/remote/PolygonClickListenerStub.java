/*
 * Handles polygon-click callbacks. It unpacks the polygon's delegate binder, wraps it in a
 * Polygon, searches the overlay adapter's items for a PolygonItem holding an equal polygon, and
 * invokes that item's onClick with the wrapper. The subclass must be a PolygonClickListenerAdapter
 * whose holder is an OverlayAdapterHolder. Clicks that match no item, or an item with no handler,
 * still get a plain success reply.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Polygon;

import java.util.Iterator;

import app.map.MapElement;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolder;
import app.map.PolygonItem;
import app.maps.adapter.PolygonClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.IPolygonDelegate;
import app.maps.delegate.ParcelHelper;
import app.maps.delegate.PolygonDelegateProxy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PolygonClickListenerStub extends RemoteStub {
    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        Object obj;
        if (code != 1) {
            return false;
        }
        IPolygonDelegate iPolygonDelegate;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            iPolygonDelegate = null;
        } else {
            // A local binder supplies its own IPolygonDelegate, which is used directly; a remote
            // one is wrapped in PolygonDelegateProxy. A null binder yields a null delegate, and it
            // is still wrapped below.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
            if (queryLocalInterface instanceof IPolygonDelegate) {
                iPolygonDelegate = (IPolygonDelegate) queryLocalInterface;
            } else {
                iPolygonDelegate = new PolygonDelegateProxy(readStrongBinder);
            }
        }
        ParcelHelper.checkEnd(parcel);
        PolygonClickListenerAdapter polygonClickListenerAdapter = (PolygonClickListenerAdapter) this;
        Polygon polygon = new Polygon(iPolygonDelegate);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolder) polygonClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        // Scans in list order and breaks on the first PolygonItem whose polygon equals the new
        // wrapper; the match relies on equality because the wrapper is built fresh on each click.
        // With duplicates, only the earliest item's handler runs.
        Iterator it = mapOverlayAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            MapElement mapElement = (MapElement) obj;
            if (mapElement instanceof PolygonItem) {
                ((PolygonItem) mapElement).getClass();
                if (Intrinsics.areEqual(((PolygonItem) mapElement).polygon, polygon)) {
                    break;
                }
            }
        }
        // A finished loop leaves obj null, so this test fails and nothing is invoked.
        if (obj instanceof PolygonItem) {
            PolygonItem polygonItem = (PolygonItem) obj;
            Function1 function1 = polygonItem.onClick;
            if (function1 != null) {
                function1.invoke(polygon);
            }
        }
        reply.writeNoException();
        return true;
    }
}
