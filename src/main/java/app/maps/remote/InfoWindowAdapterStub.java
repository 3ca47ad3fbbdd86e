/*
 * Answers remote requests for info-window views. Code 1 asks impl.getInfoWindow and code 2 asks
 * impl.getInfoContents, each for a Marker built from the incoming binder. The impl's result is
 * wrapped in a ValueWrapper and written back as an interface. Any other code returns false.
 */
package app.maps.remote;

import android.os.Parcel;

import app.maps.remote.delegate.MarkerDelegate;
import app.maps.remote.delegate.MarkerDelegateStub;
import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.InfoWindowAdapter;
import app.maps.remote.model.Marker;
import app.wrapper.ValueWrapper;

public abstract class InfoWindowAdapterStub extends RemoteStub {
   public InfoWindowAdapterStub() {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      ValueWrapper wrapper;
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
         ParcelUtils.checkNoDataLeft(data);
         wrapper = new ValueWrapper(((InfoWindowAdapter)this).impl.getInfoContents(new Marker(markerDelegate)));
      } else {
         MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
         ParcelUtils.checkNoDataLeft(data);
         wrapper = new ValueWrapper(((InfoWindowAdapter)this).impl.getInfoWindow(new Marker(markerDelegate)));
      }

      reply.writeNoException();
      // The no-exception header must come before the result, so that the caller's exception check
      // passes before it reads the wrapper.
      ParcelUtils.writeInterface(reply, wrapper);
      return true;
   }
}
