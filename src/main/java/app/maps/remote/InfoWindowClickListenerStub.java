/*
 * Handles the remote info-window-click event. On code 1 it rebuilds the clicked Marker from the
 * incoming binder and reaches the MapOverlayAdapter through the listener's impl. It finds the
 * MapOverlayItem for that marker and invokes the item's onClick with the marker. A click on a
 * marker with no matching item or no handler is still acknowledged, but nothing else happens.
 */
package app.maps.remote;

import android.os.Parcel;

import app.map.MapOverlayAdapter;
import app.map.MapOverlayInfoClickListener;
import app.map.MapOverlayItem;
import app.maps.remote.delegate.MarkerDelegate;
import app.maps.remote.delegate.MarkerDelegateStub;
import app.maps.remote.delegate.ParcelUtils;
import app.maps.remote.internal.RemoteStub;
import app.maps.remote.listener.OnInfoWindowClickListener;
import app.maps.remote.model.Marker;

import androidx.navigation.fragment.MarkerItemLookup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowClickListenerStub extends RemoteStub {
   public InfoWindowClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
         ParcelUtils.checkNoDataLeft(data);
         OnInfoWindowClickListener listener = (OnInfoWindowClickListener)this;
         Marker marker = new Marker(markerDelegate);
         // The impl must be a MapOverlayInfoClickListener; its adapter field holds the items that
         // are searched below.
         MapOverlayInfoClickListener clickListener = (MapOverlayInfoClickListener)listener.impl;
         MapOverlayAdapter adapter = clickListener.adapter;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         // MarkerItemLookup.findItem searches adapter.items for this marker; a null result means
         // the marker belongs to no tracked item.
         MapOverlayItem item = MarkerItemLookup.findItem(adapter.items, marker);
         if (item != null) {
            Function1 onClick = item.onClick;
            if (onClick != null) {
               onClick.invoke(marker);
            }
         }

         // The success reply is written even when no handler ran.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
