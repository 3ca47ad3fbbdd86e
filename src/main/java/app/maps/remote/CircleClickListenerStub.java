/*
 * Handles circle-click callbacks. It unpacks the clicked circle's delegate from the parcel, wraps
 * it in a Circle, finds the CircleItem in the overlay adapter whose circle equals that wrapper,
 * and runs the item's click handler with it. The subclass must be a CircleClickListenerAdapter
 * whose holder is an OverlayAdapterHolder. A click with no matching item, or on an item without a
 * handler, still gets a plain success reply.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Circle;

import java.util.Iterator;

import app.map.CircleItem;
import app.map.MapElement;
import app.map.MapOverlayAdapter;
import app.map.OverlayAdapterHolder;
import app.maps.adapter.CircleClickListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.CircleDelegateProxy;
import app.maps.delegate.ICircleDelegate;
import app.maps.delegate.ParcelHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CircleClickListenerStub extends RemoteStub {
    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        Object obj;
        if (code != 1) {
            return false;
        }
        ICircleDelegate iCircleDelegate;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            iCircleDelegate = null;
        } else {
            // A binder from this process yields its own ICircleDelegate here, which is used
            // directly; otherwise the binder is wrapped in CircleDelegateProxy. A null binder
            // gives a null delegate, which is still passed to the Circle constructor.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            if (queryLocalInterface instanceof ICircleDelegate) {
                iCircleDelegate = (ICircleDelegate) queryLocalInterface;
            } else {
                iCircleDelegate = new CircleDelegateProxy(readStrongBinder);
            }
        }
        ParcelHelper.checkEnd(parcel);
        CircleClickListenerAdapter circleClickListenerAdapter = (CircleClickListenerAdapter) this;
        Circle circle = new Circle(iCircleDelegate);
        MapOverlayAdapter mapOverlayAdapter = ((OverlayAdapterHolder) circleClickListenerAdapter.holder).adapter;
        Intrinsics.checkNotNullParameter(mapOverlayAdapter, "this$0");
        // The scan stops at the first CircleItem whose circle equals the new wrapper, so matching
        // relies on Circle.equals rather than reference identity, since the wrapper was just
        // built. If two items hold equal circles, only the earlier one's handler runs.
        Iterator it = mapOverlayAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            MapElement mapElement = (MapElement) obj;
            if (mapElement instanceof CircleItem && Intrinsics.areEqual(((CircleItem) mapElement).circle, circle)) {
                break;
            }
        }
        // When the loop runs out, obj is null, so the cast gives null and no handler is called.
        CircleItem circleItem = obj instanceof CircleItem ? (CircleItem) obj : null;
        if (circleItem != null) {
            Function1 function1 = circleItem.onClick;
            if (function1 != null) {
                function1.invoke(circle);
            }
        }
        reply.writeNoException();
        return true;
    }
}
