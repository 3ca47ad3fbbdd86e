package app.network2

import c1.a6_2
import c1.v_2
import app.common.util.Failure
import app.common.util.Result
import common.Success
import app.error.ClientError
import errors.NetworkError
import app.error.NetworkFailure
import kotlin.reflect.typeOf
import un0.q_2
import retrofit2.Response as z_2

// Json instance used to decode error bodies
val json: q_2 = a6_2.d { c = true }

/**
 * Does not throw on ordinary exceptions: one from block or from reading the body becomes an
 * ExceptionFailure.
 */
suspend fun <T> request(block: suspend () -> z_2<T>): Result<ClientError, T> {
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
                        json.b(v_2.w(json.b, typeOf<NetworkError>()), it) as NetworkError
                    } catch (e: Exception) {
                        null
                    }
                }
            Failure(
                NetworkFailure.ServerFailure(
                    httpCode = response.code(),
                    error = error,
                    exception =
                        Throwable(
                            "error from server : httpCode= ${response.code()}, errorBody= $errorBodyString",
                        ),
                ),
            )
        }
    } catch (e: Exception) {
        val networkException = NetworkFailure.ExceptionFailure(e)
        yo0.a_2.a.c("NetworkException: $e")
        Failure(networkException)
    }
}
