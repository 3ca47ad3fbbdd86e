/*
 * Reads the region list from the zone repository, and the current user's region and permission
 * from the user repository, skipping null users.
 */
package app.region

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.data.myuser.MyUserRepository
import region.RegionRepository
import app.region4.Regions

class RegionUseCase(
    internal val zoneSource: RegionRepository,
    internal val userSource: MyUserRepository,
) {

    val zoneFlow: Flow<Regions> = zoneSource.regions
    val nameFlow: Flow<String> = userSource.observeUser().filterNotNull().map { it.region }

    suspend fun getRegionName(zone: String): String {
        // Returns an empty string if no region list is emitted or no entry has a matching code;
        // the first match wins.
        return zoneFlow.firstOrNull()?.list?.firstOrNull { it.code == zone }?.name ?: ""
    }

    suspend fun isAllowedToChangeRegion(): Boolean {
        // Suspends until a non-null user arrives; a null canUpdateRegion counts as false.
        return userSource.observeUser().filterNotNull()
            .first().canUpdateRegion == true
    }
}
