/*
 * Fetches the latest moment for a region from the moments API and turns it into a Moment. Request
 * failures are logged and mapped to a ClientError through the injected mapper, and a response that
 * lacks an id or either date is rejected.
 */
package moment.data

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.Moment
import app.error.ClientError
import app.moment.remote.RemoteMoment
import app.moments.MomentsApi
import app.network2.request
import javax.inject.Inject
import kotlinx.datetime.Instant
import app.error.ErrorMapper
import timber.log.Timber

class RemoteMomentDataSourceImpl @Inject constructor(
    private val api: MomentsApi,
    private val mapper: ErrorMapper,
) : MomentDataSource {

    override suspend fun fetchMoment(regionCode: String): Result<ClientError, Moment> {
        // request wraps the API call, and a failure value is logged at debug level and mapped
        // before it is returned.
        val result: Result<ClientError, RemoteMoment> = when (val response = request { api.fetchLastMoment(regionCode) }) {
            is Success -> Success(response.value)
            is Failure -> {
                Timber.d(response.value)
                Failure(mapper.map(response.value))
            }
        }

        val remoteMoment = when (result) {
            is Failure -> return Failure(result.value)
            is Success -> result.value
        }

        // id, startDate and endDate are checked in that order, and the first null one ends the
        // method with a ClientError.Error naming that field.
        val id = remoteMoment.id
            ?: return Failure(ClientError.Error("missing moment.id"))
        // A date string that is present but malformed makes Instant.parse throw rather than
        // producing a Failure.
        val startDate = remoteMoment.startDate
            ?.let { Instant.parse(it) }
            ?: return Failure(ClientError.Error("missing moment.startDate"))
        val endDate = remoteMoment.endDate
            ?.let { Instant.parse(it) }
            ?: return Failure(ClientError.Error("missing moment.endDate"))

        // A missing region does not fail the fetch and becomes an empty string instead.
        val region = remoteMoment.region ?: ""

        return Success(
            Moment(
                id = id,
                creationDate = startDate,
                expirationDate = endDate,
                region = region,
            )
        )
    }
}
