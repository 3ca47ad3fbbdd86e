package result

import app.entities.LocationAccuracy
import place.Place

/** The accuracy shared with and the place found for the device location, if any. */
data class LocationResult(
    val accuracy: LocationAccuracy,
    val place: Place?,
)
