/*
 * Routes marker drag events to the adapter's holder. Code 1 calls onMarkerDragStart, code 2 calls
 * onMarkerDrag and code 3 calls onMarkerDragEnd, each with a Marker wrapped around the delegate
 * read from the parcel. Any other code returns false and writes no reply. The subclass must be a
 * MarkerDragListenerAdapter.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

import app.maps.adapter.MarkerDragListenerAdapter;
import app.maps.binder.RemoteStub;
import app.maps.delegate.IMarkerDelegate;
import app.maps.delegate.MarkerDelegateStub;
import app.maps.delegate.ParcelHelper;

public abstract class MarkerDragListenerStub extends RemoteStub {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                // Each branch reads the same single binder and builds its own Marker, so the
                // holder gets a new wrapper on every event rather than one object reused across
                // start, drag and end.
                IMarkerDelegate asInterface = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                MarkerDragListenerAdapter markerDragListenerAdapter = (MarkerDragListenerAdapter) this;
                markerDragListenerAdapter.holder.onMarkerDragEnd(new Marker(asInterface));
            } else {
                IMarkerDelegate asInterface2 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                MarkerDragListenerAdapter markerDragListenerAdapter2 = (MarkerDragListenerAdapter) this;
                markerDragListenerAdapter2.holder.onMarkerDrag(new Marker(asInterface2));
            }
        } else {
            IMarkerDelegate asInterface3 = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.checkEnd(parcel);
            MarkerDragListenerAdapter markerDragListenerAdapter3 = (MarkerDragListenerAdapter) this;
            markerDragListenerAdapter3.holder.onMarkerDragStart(new Marker(asInterface3));
        }
        // All three handled codes share this reply, which carries no return value.
        reply.writeNoException();
        return true;
    }
}
