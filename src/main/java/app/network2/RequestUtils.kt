package app.network2

import kotlinx.serialization.serializer
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.EvraRoNetworkError as NetworkError
import app.error.NetworkFailure
import kotlin.reflect.typeOf
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response as z_2
import kotlinx.serialization.json.Json
import timber.log.Timber

// Json instance used to decode error bodies
val json: Json = Json { ignoreUnknownKeys = true }

/**
 * Does not throw on ordinary exceptions: one from block or from reading the body becomes an
 * NetworkFailure.CallError.
 */
suspend fun <T> request(block: suspend () -> z_2<T>): Result<NetworkFailure, T> {
    return try {
        val response = block()
        if (response.isSuccessful) {
            Success(response.body()!!)
        } else {
            // Null when there is no error body; error below is then null too.
            val errorBodyString = response.errorBody()?.string()

            val error =
                errorBodyString?.let {
                    // A body that fails to decode still yields a ServerFailure, with error null
                    // and the raw text kept in the message.
                    try {
                        json.decodeFromString(json.serializersModule.serializer(typeOf<NetworkError>()), it) as NetworkError
                    } catch (e: Exception) {
                        null
                    }
                }
            Failure(
                NetworkFailure.Network(
                    errorCode = response.code(),
                    networkError = error,
                    cause =
                        Throwable(
                            "error from server : httpCode= ${response.code()}, errorBody= $errorBodyString",
                        ),
                ),
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val networkException = NetworkFailure.CallError(e)
        Timber.e("NetworkException: $e")
        Failure(networkException)
    }
}
