/*
 * Receives indoor-map events from the remote side and forwards them to the listener's impl.
 * Transaction code 1 calls onActivated with no arguments. Code 2 reads a building binder, turns it
 * into an IndoorBuildingDelegate and passes it to onFocused wrapped in an IndoorBuilding. Both
 * codes end with the same success reply, and any other code returns false.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.remote.delegate.IndoorBuildingDelegate;
import app.maps.remote.delegate.IndoorBuildingDelegateProxy;
import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.IndoorStateChangeListener;
import app.maps.remote.model.IndoorBuilding;

public abstract class IndoorStateChangeListenerStub extends RemoteStub {
   public IndoorStateChangeListenerStub() {
      super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         IBinder binder = data.readStrongBinder();
         IndoorBuildingDelegate buildingDelegate;
         // A null binder gives a null delegate, which is still wrapped in an IndoorBuilding and
         // passed to onFocused.
         if (binder == null) {
            buildingDelegate = null;
         } else {
            // If the binder's object lives in this process, queryLocalInterface returns it and it
            // is used directly. Otherwise a proxy is built to forward calls across the process
            // boundary.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
            if (localInterface instanceof IndoorBuildingDelegate) {
               buildingDelegate = (IndoorBuildingDelegate)localInterface;
            } else {
               buildingDelegate = new IndoorBuildingDelegateProxy(binder);
            }
         }

         // This check runs after the only argument has been read and before the callback is
         // invoked.
         ParcelUtils.checkNoDataLeft(data);
         IndoorStateChangeListener listener = (IndoorStateChangeListener)this;
         IndoorBuilding building = new IndoorBuilding(buildingDelegate);
         listener.impl.onFocused(building);
      } else {
         ((IndoorStateChangeListener)this).impl.onActivated();
      }

      reply.writeNoException();
      return true;
   }
}
