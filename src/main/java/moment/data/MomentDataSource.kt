package moment.data

import app.common.util.Result
import app.entities.Moment
import app.error.ClientError

/**
 * Failures come back as ClientError inside the Result rather than being thrown.
 */
interface MomentDataSource {
    /**
     * Fetches the last moment of the given region.
     */
    suspend fun fetchMoment(regionCode: String): Result<ClientError, Moment>
}
