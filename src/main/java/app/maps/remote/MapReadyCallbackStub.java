/*
 * Delivers the map-ready callback. It turns the incoming binder into a GoogleMapDelegate, wraps
 * that in a GoogleMap and hands it to the adapter's holder through onMapReady. The subclass must
 * be a MapReadyCallbackAdapter.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

import app.maps.adapter.MapReadyCallbackAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.ParcelHelper;

public abstract class MapReadyCallbackStub extends RemoteStub {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        GoogleMapDelegate googleMapDelegate;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            googleMapDelegate = null;
        } else {
            // A same-process binder whose local interface is a GoogleMapDelegate is used as is;
            // any other non-null binder is wrapped in GoogleMapDelegateProxy. A null binder gives
            // a null delegate, which is still passed to the GoogleMap constructor.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof GoogleMapDelegate) {
                googleMapDelegate = (GoogleMapDelegate) queryLocalInterface;
            } else {
                googleMapDelegate = new GoogleMapDelegateProxy(readStrongBinder);
            }
        }
        ParcelHelper.checkEnd(parcel);
        MapReadyCallbackAdapter mapReadyCallbackAdapter = (MapReadyCallbackAdapter) this;
        GoogleMap googleMap = new GoogleMap(googleMapDelegate);
        // The holder receives a fresh GoogleMap wrapper on each ready call.
        mapReadyCallbackAdapter.holder.onMapReady(googleMap);
        reply.writeNoException();
        return true;
    }
}
