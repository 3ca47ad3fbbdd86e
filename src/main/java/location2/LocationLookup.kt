package location2

import app.entities.Location
import geo.LocationProvider

/** The place name of [location] (a blocking reverse geocode); null where none is found. */
fun LocationProvider.lookup(location: Location) = reverseGeocode(location)
