/*
 * Declares the remote calls for submitting and reading a user's ElreVik request. Each call yields
 * either a ClientError or the ElreVikRequest.
 */
package onboarding.remote

import app.entities.ElreVikRequest
import app.error.ClientError
import app.common.util.Result
import kotlinx.datetime.LocalDate

interface RemoteOnBoardingDataSource {
    suspend fun sendElreVikRequest(
        userId: String,
        age: LocalDate,
        fullName: String,
        email: String
    ): Result<ClientError, ElreVikRequest>

    suspend fun getElreVikRequest(userId: String): Result<ClientError, ElreVikRequest>
}
