// Stand-in for Google Maps' CameraPosition: where the camera looks, at what zoom, tilt and bearing.
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float)
