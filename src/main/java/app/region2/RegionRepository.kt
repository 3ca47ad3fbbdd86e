/*
 * Contract for saving one Regions value and observing it as a flow.
 */
package app.region2

import app.region4.Regions

interface RegionRepository {
    suspend fun saveRegion(region: Regions)
    suspend fun fetchRegion(): Boolean
    fun get(): RegionFlow
}
