// Stand-in for maps-compose's MapUiSettings (the settings the app sets).
package com.google.maps.android.compose

data class MapUiSettings(
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)
