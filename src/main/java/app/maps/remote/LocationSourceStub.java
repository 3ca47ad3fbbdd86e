/*
 * Bridges remote location-source calls to the listener's impl. Code 1 calls activate and code 2
 * calls deactivate, and each is followed by an empty success reply. Any other code returns false.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.LocationSourceListener;

public abstract class LocationSourceStub extends RemoteStub {
   public LocationSourceStub() {
      super("com.google.android.gms.maps.internal.ILocationSourceDelegate", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         ((LocationSourceListener)this).impl.deactivate();
      } else {
         // Code 1 carries a change-listener binder, which is read and queried before the data
         // check; activate itself takes no arguments.
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
            if (localInterface instanceof LocationChangeListener) {
               LocationChangeListener listener = (LocationChangeListener)localInterface;
            }
         }

         ParcelUtils.checkNoDataLeft(data);
         ((LocationSourceListener)this).impl.activate();
      }

      reply.writeNoException();
      return true;
   }
}
