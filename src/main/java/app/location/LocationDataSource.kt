package app.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/** Gets device location data. */
interface LocationDataSource {
    /** Return whether location is enabled on device. */
    fun isLocationEnabled(): Boolean

    /** Emits the device location when one is available. */
    fun getUserLocation(): Flow<Location?>

    /**
     * Perform a blocking reverse geocode for location.
     * Returns Null if no match found or if the lookup fails.
     */
    fun reverseGeocode(location: app.entities.Location): app.location.model.LocationName?
}
