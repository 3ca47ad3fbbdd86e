package region

import app.common.util.Result
import app.common.util.Success
import deviceinfo.AppInfoProvider
import app.error.ClientError
import kotlinx.coroutines.flow.Flow
import refresh.ContactsRefreshMode
import app.region2.RegionRepository as RegionRepository2
import app.region3.RegionDataSource
import app.region4.Regions

class RegionRepositoryImpl(val localDataSource: RegionRepository2,
                           val remoteDataSource: RegionDataSource,
                           val regionProvider: AppInfoProvider) : RegionRepository {

    override val regions: Flow<Regions> = localDataSource.get()

    override suspend fun refreshRegions(mode: ContactsRefreshMode): Result<ClientError, Unit> {
        // Only UseCurrentIfSameVersion consults local data. Every other mode, including
        // IgnoreIfAny, always refetches.
        val isExpired = when (mode) {
            ContactsRefreshMode.Always -> true
            // The fetchRegion() result is used as the expired flag: true means fetch again.
            ContactsRefreshMode.UseCurrentIfSameVersion -> localDataSource.fetchRegion()
            ContactsRefreshMode.ForcedRefresh -> true
            ContactsRefreshMode.IgnoreIfAny -> true
        }
        if (!isExpired) return Success(Unit)
        // Regions are requested for the current app version. Only a successful response is saved;
        // a failure is returned unchanged.
        val currentAppVersion = regionProvider.getAppInfo().version
        return remoteDataSource.getRegions(currentAppVersion)
                .map { localDataSource.saveRegion(it) }
    }
}
