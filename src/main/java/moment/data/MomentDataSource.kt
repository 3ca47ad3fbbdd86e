package moment.data

import app.common.util.Result
import app.entities.Moment
import app.error.ClientError

/**
 * Failures come back as ClientError inside the Result rather than being thrown.
 */
interface MomentDataSource {
    /**
     * Fetches the moment of the specified user.
     */
    suspend fun fetchMoment(userId: String): Result<ClientError, Moment>
}
