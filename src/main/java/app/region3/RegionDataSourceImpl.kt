/*
 * Fetches regions for a code from the remote API through safeRequest. On success, each remote item
 * becomes a Region carrying only its code and name. On failure, the error is turned into a
 * ClientError by the error mapper.
 */
package app.region3

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.region.RegionMapper
import app.error.ClientError
import app.error.ErrorMapper
import app.network2.safeRequest
import app.regions.api.RegionsApi as RemoteRegionDataSource
import app.region4.Region
import app.region4.Regions

class RegionDataSourceImpl(
    private val remoteDataSource: RemoteRegionDataSource,
    private val mapper: RegionMapper,
    private val converter: ErrorMapper,
) : RegionDataSource {

    override suspend fun getRegions(code: String): Result<ClientError, Regions> =
        safeRequest { remoteDataSource.getRegions(code) }.fold({ remoteData ->
            Success(
                Regions(
                    list = remoteData.map { Region(code = it.code, name = it.name) }
                )
            )
        }, { Failure(converter.toClientError(it)) })
}
