/*
 * Implements RemoteOnBoardingDataSource over ElreVikApi. Each call runs inside the request
 * wrapper, and ErrorMapper converts any failure into a ClientError. On success, the ElreVikRequest
 * is unwrapped from the response.
 */
package onboarding.remote

import app.entities.ElreVikRequest
import app.error.ClientError
import app.error.ErrorMapper
import app.network2.request as safeApiCall
import java.util.Locale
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
        // Callers pass the parent's email first and the region code last; the email is sent
        // lowercased, so letter case never reaches the API.
        val body = ElreVikRequestBody(
            email = userId.lowercase(),
            birthdate = age,
            location = email,
            fullname = fullName,
            locale = Locale.getDefault().language,
        )
        // Locale carries only the language code of the device default locale, read at call time.
        // Error mapping happens before the success value is unwrapped.
        return safeApiCall {
            api.postElreVik(body = body)
        }
            .mapError { errorMapper.map(it) }
            .map { it.elreVikRequest }
    }

    override suspend fun getElreVikRequest(userId: String): Result<ClientError, ElreVikRequest> {
        return safeApiCall {
            // The userId goes out as parentId unchanged, without the lowercasing applied when
            // sending.
            api.getElreVik(parentId = userId)
        }
            .mapError { errorMapper.map(it) }
            .map { it.elreVikRequest }
    }
}
