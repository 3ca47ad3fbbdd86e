/*
 * Serves regions from the local store. When a refresh is due, it fetches them from the remote
 * source for the current app version and saves them locally.
 */
package region

import app.common.util.Result
import app.common.util.Success
import deviceinfo.AppInfoProvider
import app.error.ClientError
import kotlinx.coroutines.flow.Flow
import contacts.ContactsRefreshMode
import app.region2.RegionRepository as RegionRepository2
import app.region3.RegionDataSource
import app.region4.Regions

class RegionRepositoryImpl(val localDataSource: RegionRepository2,
                           val remoteDataSource: RegionDataSource,
                           val regionProvider: AppInfoProvider) : RegionRepository {

    /**
     * Read once at construction, so the same flow object is returned for the repository's
     * lifetime.
     */
    override val regions: Flow<Regions> = localDataSource.get()

    override suspend fun refreshRegions(mode: ContactsRefreshMode): Result<ClientError, Unit> {
        // Only IfEmpty consults local data. Every other mode always refetches.
        val isExpired = when (mode) {
            ContactsRefreshMode.Initial, ContactsRefreshMode.Manual, ContactsRefreshMode.Background,
            ContactsRefreshMode.More -> true
            // The Boolean from fetchRegion is read as "expired": true refetches, and false returns
            // success at once.
            ContactsRefreshMode.IfEmpty -> localDataSource.fetchRegion()
            ContactsRefreshMode.ForceRefresh -> true
        }
        if (!isExpired) return Success(Unit)
        val currentAppVersion = regionProvider.getAppInfo().version
        // A remote failure is returned as is, and nothing is saved.
        return remoteDataSource.getRegions(currentAppVersion)
                .map { localDataSource.saveRegion(it) }
    }
}
