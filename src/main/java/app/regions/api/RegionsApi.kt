package app.regions.api

import app.data.region.RegionResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The regions (time zones) a user can pick, for the given app version.
 */
interface RegionsApi {
    @GET("regions")
    suspend fun getRegions(@Query("version") version: String): Response<List<RegionResponse>>
}
