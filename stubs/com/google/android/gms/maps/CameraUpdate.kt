// Stand-in for Google Maps' CameraUpdate: a change of camera position, applied by the map.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val transform: (CameraPosition) -> CameraPosition)
