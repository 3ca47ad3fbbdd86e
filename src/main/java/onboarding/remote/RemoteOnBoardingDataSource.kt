package onboarding.remote

import app.entities.ElreVikRequest
import app.error.ClientError
import app.common.util.Result
import nn0.i_2

interface RemoteOnBoardingDataSource {
    suspend fun sendElreVikRequest(
        userId: String,
        age: i_2,
        fullName: String,
        email: String
    ): Result<ClientError, ElreVikRequest>

    suspend fun getElreVikRequest(userId: String): Result<ClientError, ElreVikRequest>
}
