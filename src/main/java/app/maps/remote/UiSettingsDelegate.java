/*
 * Declares remote toggles for the map's built-in controls and gestures, obtained through
 * GoogleMapDelegate.getUiSettings. Each setter takes one boolean and returns nothing, so the only
 * sign of success is that no RemoteException is thrown.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
   void setCompassEnabled(boolean enabled) throws RemoteException;

   void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

   void setMapToolbarEnabled(boolean enabled) throws RemoteException;

   void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

   void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

   void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

   void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

   void setTrafficButtonEnabled(boolean enabled) throws RemoteException;

   void setZoomControlsEnabled(boolean enabled) throws RemoteException;

   void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
