/*
 * Contract for loading the regions for a code, reporting ClientError on failure.
 */
package app.region3

import app.common.util.Result
import app.error.ClientError
import app.region4.Regions

interface RegionDataSource {

    suspend fun getRegions(code: String): Result<ClientError, Regions>
}
