/*
 * Client-side MapViewDelegate that turns each call into a binder transaction on the held IBinder.
 * Each method takes a fresh parcel from obtainParcel, writes any argument, and sends it under a
 * fixed transaction code. These codes must match the remote IMapViewDelegate numbering, so
 * changing one sends the call to a different remote method.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteProxy;
import app.maps.remote.listener.OnMapReadyCallback;
import app.wrapper.ObjectWrapper;

public final class MapViewDelegateProxy extends RemoteProxy implements MapViewDelegate {
   public MapViewDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate", 1);
   }

   @Override
   public final void enterAmbientMode() throws RemoteException {
      this.transact(this.obtainParcel(), 12);
   }

   @Override
   public final void exitAmbientMode() throws RemoteException {
      this.transact(this.obtainParcel(), 13);
   }

   @Override
   public final ObjectWrapper getMap() throws RemoteException {
      // getMap is the only method here that needs a reply, so it uses transactForResult and must
      // recycle the returned parcel itself once the binder has been read.
      Parcel reply = this.transactForResult(this.obtainParcel(), 8);
      ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return wrapper;
   }

   @Override
   public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
      Parcel data = this.obtainParcel();
      // The callback is written as a binder interface, so the remote side can call back into this
      // process.
      ParcelUtils.writeInterface(data, callback);
      this.transact(data, 9);
   }

   @Override
   public final void onCreate(Bundle savedState) throws RemoteException {
      Parcel data = this.obtainParcel();
      // savedState is serialized through ParcelUtils.writeBundle before the transaction is sent.
      ParcelUtils.writeBundle(data, savedState);
      this.transact(data, 2);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.transact(this.obtainParcel(), 5);
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.transact(this.obtainParcel(), 6);
   }

   @Override
   public final void onPause() throws RemoteException {
      this.transact(this.obtainParcel(), 4);
   }

   @Override
   public final void onResume() throws RemoteException {
      this.transact(this.obtainParcel(), 3);
   }
}
