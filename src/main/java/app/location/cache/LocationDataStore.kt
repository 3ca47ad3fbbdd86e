/*
 * Keeps one LocationName per Location, with suspending lookup, insert and clearing of all entries.
 */
package app.location.cache

import app.entities.Location as Location2
import app.location.model.LocationName

interface LocationDataStore {
    suspend fun getOrNull(location: Location2): LocationName?
    suspend fun put(location: Location2, value: LocationName)
    suspend fun clear()
}
