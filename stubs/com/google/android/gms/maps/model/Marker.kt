// Stand-in for Google Maps' Marker: the marker handed to a click listener.
package com.google.android.gms.maps.model

class Marker(val position: LatLng)
