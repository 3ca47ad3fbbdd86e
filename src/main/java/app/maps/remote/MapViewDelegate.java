/*
 * Declares lifecycle and map-access calls for one remote map view. onCreate, onResume, onPause,
 * onDestroy and onLowMemory mirror host lifecycle events, and ambient mode can be entered and
 * exited. The map is obtained either directly through getMap or through the callback passed to
 * getMapAsync.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;
import app.maps.remote.listener.OnMapReadyCallback;

public interface MapViewDelegate extends IInterface {
   void enterAmbientMode() throws RemoteException;

   void exitAmbientMode() throws RemoteException;

   ObjectWrapper getMap() throws RemoteException;

   void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

   void onCreate(Bundle savedState) throws RemoteException;

   void onDestroy() throws RemoteException;

   void onLowMemory() throws RemoteException;

   void onPause() throws RemoteException;

   void onResume() throws RemoteException;
}
