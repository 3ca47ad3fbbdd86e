/*
 * Declares the remote entry points for setting up the maps side: API version, initialize,
 * onAttach, and factories for camera updates, map options and map views. newMapViewDelegate hands
 * back the MapViewDelegate that drives one map view.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.maps.remote.delegate.MapOptionsDelegate;
import app.wrapper.ValueWrapper;

public interface MapFragmentDelegate extends IInterface {
   int getApiVersion() throws RemoteException;

   CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

   MapOptionsDelegate getMapOptionsDelegate() throws RemoteException;

   void initialize(ValueWrapper wrapper, int version) throws RemoteException;

   MapViewDelegate newMapViewDelegate(ValueWrapper context, GoogleMapOptions options) throws RemoteException;

   void onAttach(ValueWrapper wrapper) throws RemoteException;
}
