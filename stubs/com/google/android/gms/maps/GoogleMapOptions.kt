// Stand-in for Google Maps' GoogleMapOptions (the background colour the app sets).
package com.google.android.gms.maps

class GoogleMapOptions {
    var backgroundColor: Int? = null
        private set

    fun backgroundColor(color: Int): GoogleMapOptions = apply { backgroundColor = color }
}
