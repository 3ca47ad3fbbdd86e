// Stand-in for Google Maps' CameraUpdateFactory. Zoom follows the Web Mercator tiling: the world is
// 256 * 2^zoom pixels wide.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.tan

object CameraUpdateFactory {
    private const val MAX_ZOOM = 21f

    /** Moves the target, keeping zoom, tilt and bearing. */
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }

    /** Centres the bounds and takes the highest zoom at which they fit in width x height less padding. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        val south = mercatorY(bounds.southwest.latitude)
        val north = mercatorY(bounds.northeast.latitude)
        val lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude + 360.0) % 360.0
        val zoomX = zoomToFit(width - 2 * padding, lngSpan / 360.0)
        val zoomY = zoomToFit(height - 2 * padding, (north - south) / (2 * PI))
        val center = LatLng(latitude((south + north) / 2), bounds.center.longitude)
        val zoom = minOf(zoomX, zoomY).coerceIn(0f, MAX_ZOOM)
        return CameraUpdate { it.copy(target = center, zoom = zoom, tilt = 0f, bearing = 0f) }
    }

    private fun zoomToFit(pixels: Int, worldFraction: Double): Float =
        if (worldFraction <= 0.0) MAX_ZOOM else log2(pixels.coerceAtLeast(1) / (256.0 * worldFraction)).toFloat()

    private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude.coerceIn(-85.0511, 85.0511)) / 2))

    private fun latitude(mercatorY: Double) = Math.toDegrees(2 * atan(exp(mercatorY)) - PI / 2)
}
