/*
 * Receives the remote camera-idle callback and mirrors it into the fragment's UI state. On
 * transaction code 1 it reaches the MapFragment through the listener's impl and sets cameraMoving
 * to false. It then reads the current camera position from the map and publishes it. Observers
 * therefore see movement stop before the new position arrives. Any other code returns false and is
 * left unhandled.
 */
package app.maps.remote;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import app.exceptions.UnknownDisplayNameStyleException;
import app.map.MapCameraIdleListener;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.GoogleMap;
import app.maps.remote.listener.OnCameraIdleListener;
import app.map.MapFragment;
import app.map.MapUiState;

import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraIdleListenerStub extends RemoteStub {
   public CameraIdleListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         // The cast chain assumes this instance is an OnCameraIdleListener whose impl is a
         // MapCameraIdleListener; any other impl fails here with ClassCastException.
         MapFragment fragment = ((MapCameraIdleListener)((OnCameraIdleListener)this).impl).fragment;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.uiState.cameraMoving.setValue(false);
         MapUiState uiState = fragment.uiState;
         GoogleMap map = fragment.map;
         // Calling getClass throws a NullPointerException here if the map is null, before any
         // remote call is made.
         map.getClass();
         CameraPosition position;
         try {
            position = map.delegate.getCameraPosition();
         } catch (RemoteException e) {
            // A RemoteException from the position query is rethrown wrapped in
            // UnknownDisplayNameStyleException, so no reply is written and cameraPosition keeps
            // its old value.
            throw new UnknownDisplayNameStyleException(e);
         }

         Intrinsics.checkNotNullExpressionValue(position, "map.cameraPosition");
         uiState.cameraPosition.setValue(position);
         // This is reached only after both state updates have succeeded.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
