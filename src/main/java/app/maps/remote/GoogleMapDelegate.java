/*
 * Declares the remote operations on one map. These cover adding markers and tile overlays, moving
 * or animating the camera, toggling layers, zoom limits and padding, and registering one listener
 * per map event. Every method declares RemoteException because each call crosses a binder
 * boundary. Several listener types accepted here are what the stub classes in this package cast
 * themselves to. Registering an OnCameraIdleListener, for example, routes idle events into
 * CameraIdleListenerStub.dispatchTransaction.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.remote.delegate.MarkerDelegate;
import app.maps.remote.delegate.TileOverlayDelegate;
import app.maps.remote.listener.CancelableCallback;
import app.maps.remote.listener.IndoorStateChangeListener;
import app.maps.remote.listener.InfoWindowAdapter;
import app.maps.remote.listener.LocationSourceListener;
import app.maps.remote.listener.OnCameraIdleListener;
import app.maps.remote.listener.OnCameraMoveCanceledListener;
import app.maps.remote.listener.OnCameraMoveListener;
import app.maps.remote.listener.OnCameraMoveStartedListener;
import app.maps.remote.listener.OnCircleClickListener;
import app.maps.remote.listener.OnGroundOverlayClickListener;
import app.maps.remote.listener.OnInfoWindowClickListener;
import app.maps.remote.listener.OnInfoWindowCloseListener;
import app.maps.remote.listener.OnMapClickListener;
import app.maps.remote.listener.OnMapLoadedCallback;
import app.maps.remote.listener.OnMapLongClickListener;
import app.maps.remote.listener.OnMarkerClickListener;
import app.maps.remote.listener.OnMarkerDragListener;
import app.maps.remote.listener.OnMyLocationButtonClickListener;
import app.maps.remote.listener.OnMyLocationChangeListener;
import app.maps.remote.listener.OnMyLocationClickListener;
import app.maps.remote.listener.OnPoiClickListener;
import app.maps.remote.listener.OnPolygonClickListener;
import app.maps.remote.listener.OnPolylineClickListener;
import app.maps.remote.model.MapStyleOptions;
import app.maps.remote.model.MarkerOptions;
import app.maps.remote.model.TileOverlayOptions;
import app.wrapper.ObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
   /**
    * Returns a MarkerDelegate for the new marker; the info-window stubs rebuild this same delegate
    * type from incoming binders and wrap it in a Marker.
    */
   MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

   /**
    * Returns a TileOverlayDelegate handle for the overlay that was added.
    */
   TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

   /**
    * cameraUpdate is an ObjectWrapper of the kind CameraUpdateFactoryDelegate returns, and
    * callback is a CancelableCallback for the animation.
    */
   void animateCameraWithCallback(ObjectWrapper cameraUpdate, CancelableCallback callback) throws RemoteException;

   /**
    * Works like animateCameraWithCallback but also passes an explicit duration in milliseconds.
    */
   void animateCameraWithDurationAndCallback(ObjectWrapper cameraUpdate, int durationMs, CancelableCallback callback) throws RemoteException;

   void clear() throws RemoteException;

   /**
    * Returns the model CameraPosition directly rather than an ObjectWrapper.
    */
   CameraPosition getCameraPosition() throws RemoteException;

   /**
    * Returns a separate UiSettingsDelegate through which the control and gesture toggles are set.
    */
   UiSettingsDelegate getUiSettings() throws RemoteException;

   /**
    * Applies a camera update built by CameraUpdateFactoryDelegate, without the callback that the
    * animate variants take.
    */
   void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;

   void setBuildingsEnabled(boolean enabled) throws RemoteException;

   void setContentDescription(String description) throws RemoteException;

   /**
    * Unlike most setters here, this one returns a boolean result from the remote side.
    */
   boolean setIndoorEnabled(boolean enabled) throws RemoteException;

   /**
    * The adapter is the object InfoWindowAdapterStub casts itself to when it answers getInfoWindow
    * and getInfoContents requests.
    */
   void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

   void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException;

   /**
    * LocationSourceStub dispatches activate and deactivate calls to the impl of this
    * LocationSourceListener.
    */
   void setLocationSource(LocationSourceListener source) throws RemoteException;

   /**
    * Like setIndoorEnabled, this returns a boolean result instead of void.
    */
   boolean setMapStyle(MapStyleOptions style) throws RemoteException;

   void setMapType(int type) throws RemoteException;

   void setMaxZoomPreference(float zoom) throws RemoteException;

   void setMinZoomPreference(float zoom) throws RemoteException;

   void setMyLocationEnabled(boolean enabled) throws RemoteException;

   void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

   void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) throws RemoteException;

   void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;

   void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

   void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException;

   void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) throws RemoteException;

   /**
    * IndoorStateChangeListenerStub forwards activation and building-focus events for this listener
    * type.
    */
   void setOnIndoorStateChangeListener(IndoorStateChangeListener listener) throws RemoteException;

   /**
    * InfoWindowClickListenerStub maps each click to the onClick of the matching overlay item.
    */
   void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

   /**
    * InfoWindowCloseListenerStub maps each close to the onClose of the matching overlay item.
    */
   void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) throws RemoteException;

   void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

   void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException;

   void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

   void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

   void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

   void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) throws RemoteException;

   void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

   void setOnMyLocationClickListener(OnMyLocationClickListener listener) throws RemoteException;

   void setOnPoiClickListener(OnPoiClickListener listener) throws RemoteException;

   void setOnPolygonClickListener(OnPolygonClickListener listener) throws RemoteException;

   void setOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

   /**
    * The arguments are in the order left, top, right, bottom.
    */
   void setPadding(int left, int top, int right, int bottom) throws RemoteException;

   void setTrafficEnabled(boolean enabled) throws RemoteException;

   void stopAnimation() throws RemoteException;
}
