/*
 * Handles the remote info-window-close event. On code 1 it rebuilds the Marker from the incoming
 * binder and reaches the MapOverlayAdapter through the listener's impl. It looks up the
 * MapOverlayItem for that marker and invokes the item's onClose with the marker. The flow matches
 * the click stub, but it calls onClose instead of onClick.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.MapOverlayAdapter;
import app.map.MapOverlayInfoCloseListener;
import app.map.MapOverlayItem;
import app.maps.remote.delegate.MarkerDelegate;
import app.maps.remote.delegate.MarkerDelegateStub;
import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.OnInfoWindowCloseListener;
import app.maps.remote.model.Marker;

import androidx.navigation.fragment.MarkerItemLookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowCloseListenerStub extends RemoteStub {
   public InfoWindowCloseListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
         ParcelUtils.checkNoDataLeft(data);
         OnInfoWindowCloseListener listener = (OnInfoWindowCloseListener)this;
         Marker marker = new Marker(markerDelegate);
         // The impl must be a MapOverlayInfoCloseListener; its adapter field supplies the items
         // that are searched below.
         MapOverlayInfoCloseListener closeListener = (MapOverlayInfoCloseListener)listener.impl;
         MapOverlayAdapter adapter = closeListener.adapter;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         // A null result from MarkerItemLookup.findItem means the closed marker has no tracked
         // item, so no callback runs.
         MapOverlayItem item = MarkerItemLookup.findItem(adapter.items, marker);
         if (item != null) {
            Function1 onClose = item.onClose;
            if (onClose != null) {
               onClose.invoke(marker);
            }
         }

         // The reply is written whether or not an onClose handler existed.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
