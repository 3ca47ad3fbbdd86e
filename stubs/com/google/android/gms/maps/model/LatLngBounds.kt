// Stand-in for Google Maps' LatLngBounds: a latitude range and a longitude range that may cross
// the antimeridian (west > east).
package com.google.android.gms.maps.model

/**
 * The constructor does not check the corners. Google Maps throws IllegalArgumentException when the
 * northeast latitude is below the southwest one, while here such bounds are kept as given.
 */
class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    val center: LatLng
        get() {
            val east = if (northeast.longitude < southwest.longitude) northeast.longitude + 360.0 else northeast.longitude
            return LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + east) / 2.0)
        }

    internal fun containsLongitude(longitude: Double): Boolean =
        if (southwest.longitude <= northeast.longitude) longitude in southwest.longitude..northeast.longitude
        else longitude >= southwest.longitude || longitude <= northeast.longitude

    override fun equals(other: Any?) = other is LatLngBounds && other.southwest == southwest && other.northeast == northeast

    override fun hashCode() = 31 * southwest.hashCode() + northeast.hashCode()

    override fun toString() = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    /** Grows to take in each point, going the shorter way round in longitude. */
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            val lng = point.longitude
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!LatLngBounds(LatLng(0.0, west), LatLng(0.0, east)).containsLongitude(lng)) {
                // Extend on the side that adds less.
                if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) west = lng else east = lng
            }
            return this
        }

        fun build(): LatLngBounds {
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
