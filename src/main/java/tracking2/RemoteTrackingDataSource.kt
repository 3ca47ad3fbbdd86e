/*
 * Posts tracking events through AnalyticsApi using the shared request runner and converts any
 * failure with ErrorMapper, so callers receive either a ClientError or Unit.
 */
package tracking2

import analytics.AnalyticsApi
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.error.ErrorMapper
import app.network2.runRequest as execute
import app.tracking.model.TrackingEventsRequest

class RemoteTrackingDataSource(
    private val service: AnalyticsApi,
    private val errorMapper: ErrorMapper
) {

    suspend fun sendEvents(request: TrackingEventsRequest): Result<ClientError, Unit> {
        val response = execute { service.postEvents(request) }
        // Success passes its value through unchanged; only the error side is remapped.
        return when (response) {
            is Failure -> Failure(
                errorMapper.map(
                    response.value
                )
            )
            is Success -> Success(response.value)
        }
    }
}
