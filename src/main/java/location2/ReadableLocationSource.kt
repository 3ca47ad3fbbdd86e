/*
 * Holds the location provider that readable-location lookups query.
 */
package location2

import geo.LocationProvider

class ReadableLocationSource(
    val locationProvider: LocationProvider
)
