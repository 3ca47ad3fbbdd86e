package network

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.spotify.error.NetworkFailure
import app.spotify.error.SpotifyNetworkError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

private val spotifyErrorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs a call of the music service's API on [dispatcher]: a 2xx answer gives its body, one with no
 * body (204) SuccessButEmptyBody, another answer Network with the code and the service's error
 * body, an exception CallError. Cancellation is not caught.
 */
suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, block: suspend () -> Response<T>): Result<NetworkFailure, T> =
    withContext(dispatcher) {
        try {
            val response = block()
            val body = response.body()
            when {
                !response.isSuccessful -> {
                    val error = response.errorBody()?.string()?.let {
                        runCatching { spotifyErrorJson.decodeFromString(SpotifyNetworkError.serializer(), it) }.getOrNull()
                    }
                    Failure(NetworkFailure.Network(response.code(), error, HttpException(response)))
                }
                body == null -> Failure(NetworkFailure.SuccessButEmptyBody(HttpException(response)))
                else -> Success(body)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(NetworkFailure.CallError(e))
        }
    }
