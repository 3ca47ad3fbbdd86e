/*
 * Declares a Retrofit service for the parental-consent-request endpoint: a POST that sends a
 * request body and a GET that reads one back by id, both returning the raw Response.
 */
package app.belnorio

import onboarding.model.ElreVikRequestBody
import onboarding.model.ElreVikRequestResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ElreVikApi {

    @POST("parental-consent-request")
    suspend fun postElreVik(
        @Body body: ElreVikRequestBody,
    ): Response<ElreVikRequestResponse>

    /**
     * The parentId argument fills the {id} path segment.
     */
    @GET("parental-consent-request/{id}")
    suspend fun getElreVik(
        @Path("id") parentId: String,
    ): Response<ElreVikRequestResponse>
}
