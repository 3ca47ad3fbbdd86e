/*
 * Client-side Binder proxy for the camera update factory. Each method fills a parcel from
 * createParcel with its arguments, sends it with transactForResult under a fixed transaction code,
 * and turns the strong binder in the result into an IObjectWrapper. The result parcel is recycled
 * once the binder is read, so the wrapper is the only thing that outlives the call. Every method
 * declares RemoteException, which callers must handle.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.binder.RemoteProxy;
import app.maps.delegate.ParcelHelper;

public final class CameraUpdateFactoryProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 1);
    }

    @Override // app.maps.remote.CameraUpdateFactoryDelegate
    public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel createParcel = createParcel();
        ParcelHelper.writeParcelable(createParcel, latLng);
        // The parcel carries the point and then a fixed 14.0, and goes out under code 9, whereas
        // newLatLngCentered sends the point alone under code 8; callers cannot choose this value.
        createParcel.writeFloat(14.0F);
        Parcel result = transactForResult(createParcel, 9);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        // Recycling must come after readStrongBinder, because a recycled parcel can no longer be
        // read.
        result.recycle();
        return wrapper;
    }

    @Override // app.maps.remote.CameraUpdateFactoryDelegate
    public final IObjectWrapper newLatLngCentered(LatLng latLng) throws RemoteException {
        Parcel createParcel = createParcel();
        ParcelHelper.writeParcelable(createParcel, latLng);
        Parcel result = transactForResult(createParcel, 8);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return wrapper;
    }

    @Override // app.maps.remote.CameraUpdateFactoryDelegate
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel createParcel = createParcel();
        ParcelHelper.writeParcelable(createParcel, cameraPosition);
        Parcel result = transactForResult(createParcel, 7);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return wrapper;
    }

    @Override // app.maps.remote.CameraUpdateFactoryDelegate
    public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height) throws RemoteException {
        Parcel createParcel = createParcel();
        ParcelHelper.writeParcelable(createParcel, bounds);
        createParcel.writeInt(width);
        createParcel.writeInt(height);
        // A fixed trailing 0 follows width and height, so the parcel holds the bounds and then
        // three ints, sent under code 11.
        createParcel.writeInt(0);
        Parcel result = transactForResult(createParcel, 11);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return wrapper;
    }
}
