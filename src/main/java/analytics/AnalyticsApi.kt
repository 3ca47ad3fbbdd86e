/*
 * Retrofit service that POSTs a TrackingEventsRequest to analytics/events and returns the raw
 * Response.
 */
package analytics

import app.tracking.model.TrackingEventsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {

    @POST("analytics/events")
    suspend fun postEvents(
        @Body request: TrackingEventsRequest,
    ): Response<Unit>
}
