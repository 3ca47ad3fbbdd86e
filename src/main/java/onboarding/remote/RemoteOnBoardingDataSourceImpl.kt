package onboarding.remote

import app.entities.ElreVikRequest
import app.error.ClientError
import app.error.ErrorMapper
import app.network.safeApiCall
import app.belnorio.ElreVikApi
import app.common.util.Result
import kotlinx.datetime.LocalDate
import onboarding.model.ElreVikRequestBody

class RemoteOnBoardingDataSourceImpl(
    private val api: ElreVikApi,
    private val errorMapper: ErrorMapper,
) : RemoteOnBoardingDataSource {

    override suspend fun sendElreVikRequest(
        userId: String,
        age: LocalDate,
        fullName: String,
        email: String
    ): Result<ClientError, ElreVikRequest> {
        // The same lowercased email is sent as both the parent and the user email, so letter case
        // never reaches the API.
        val body = ElreVikRequestBody(
            fromUserId = userId,
            ageDeclaredByUser = age,
            parentEmail = email.lowercase(),
            parentName = fullName,
            userEmail = email.lowercase(),
        )
        return safeApiCall {
            api.postElreVik(body = body)
        }
            .mapError { errorMapper.map(it) }
            .map { it.toDomain() }
    }

    override suspend fun getElreVikRequest(userId: String): Result<ClientError, ElreVikRequest> {
        return safeApiCall {
            api.getElreVik(userId = userId)
        }
            .mapError { errorMapper.map(it) }
            .map { it.toDomain() }
    }
}
