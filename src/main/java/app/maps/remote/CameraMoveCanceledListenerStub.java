/*
 * Handles the remote camera-move-canceled callback. On transaction code 1 it sets the fragment's
 * cameraMoving flag to false and writes a success reply. Unlike the idle handler, it does not
 * refresh the camera position. Any other code returns false.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.MapCameraMoveCanceledListener;
import app.map.MapFragment;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.OnCameraMoveCanceledListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveCanceledListenerStub extends RemoteStub {
   public CameraMoveCanceledListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         // This uses the same cast chain as the idle stub, but here the impl must be a
         // MapCameraMoveCanceledListener or the cast throws.
         MapFragment fragment = ((MapCameraMoveCanceledListener)((OnCameraMoveCanceledListener)this).impl).fragment;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.uiState.cameraMoving.setValue(false);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
