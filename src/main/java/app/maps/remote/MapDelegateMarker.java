/*
 * Marker interface that extends IInterface and adds no methods.
 */
package app.maps.remote;

import android.os.IInterface;

public interface MapDelegateMarker extends IInterface {
}
