/*
 * Client-side Binder proxy that switches map UI controls and gestures on or off. Each setter takes
 * a parcel from createParcel, writes its flag as an int, sends it with transact under a fixed code
 * and reads nothing back. The codes follow neither member order nor any grouping: compass uses 3,
 * scroll gestures 2 and the map toolbar 1, so a new setter needs its own code chosen to match the
 * remote interface. Each setter declares RemoteException for its caller.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.RemoteProxy;
import app.maps.delegate.ParcelHelper;

public final class UiSettingsProxy extends RemoteProxy implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 1);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        // Booleans travel as an int, 1 for true and 0 for false, and this int is the only argument
        // in the parcel.
        createParcel.writeInt(enabled ? 1 : 0);
        // Sent with transact, not transactForResult, because these setters return no data.
        transact(createParcel, 3);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        // Zoom controls share the flag-only parcel shape but use code 7, the highest of the
        // low-numbered setters.
        transact(createParcel, 7);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        transact(createParcel, 2);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        // The gesture setters are spread out: scroll uses 2, rotate 16, zoom 18 and tilt 20, so
        // neighbouring gestures do not have neighbouring codes.
        transact(createParcel, 20);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        transact(createParcel, 16);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        transact(createParcel, 18);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        // The my-location button uses 4, between the compass's 3 and the traffic button's 5.
        transact(createParcel, 4);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        // The indoor level picker uses 6, so codes 1 to 7 are each taken by one setter in this
        // class.
        transact(createParcel, 6);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setTrafficButtonEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        transact(createParcel, 5);
    }

    @Override // app.maps.remote.UiSettingsDelegate
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel createParcel = createParcel();
        int enforceUsedReads = ParcelHelper.ENFORCE_USED_READS;
        createParcel.writeInt(enabled ? 1 : 0);
        // The map toolbar takes code 1, the lowest of the ten setters here.
        transact(createParcel, 1);
    }
}
