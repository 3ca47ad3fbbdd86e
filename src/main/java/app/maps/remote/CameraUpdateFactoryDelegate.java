/*
 * Declares remote calls that build camera updates, each returned as an opaque ObjectWrapper of the
 * kind that GoogleMapDelegate's moveCamera and animate methods take as their cameraUpdate
 * argument.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
   ObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;

   ObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

   ObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height) throws RemoteException;

   ObjectWrapper newLatLngCentered(LatLng latLng) throws RemoteException;
}
