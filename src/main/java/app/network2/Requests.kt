@file:Suppress("UNCHECKED_CAST")

package app.network2

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.EvraRoNetworkError
import app.error.NetworkFailure
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs a Retrofit call. A 2xx answer gives its body (Unit when it has none); any other answer
 * gives NetworkFailure.Network with the code and the server's error body when it can be read; an
 * exception gives NetworkFailure.CallError. Cancellation is not caught.
 */
suspend fun <T> runRequest(block: suspend () -> Response<T>): Result<NetworkFailure, T> = try {
    val response = block()
    if (response.isSuccessful) {
        Success((response.body() ?: Unit) as T)
    } else {
        val body = response.errorBody()?.string()
        val error = body?.let { runCatching { errorJson.decodeFromString(EvraRoNetworkError.serializer(), it) }.getOrNull() }
        Failure(NetworkFailure.Network(response.code(), error, HttpException(response)))
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Failure(NetworkFailure.CallError(e))
}

suspend fun <T> executeRequest(block: suspend () -> Response<T>): Result<NetworkFailure, T> = runRequest(block)

suspend fun <T> safeApiCall(block: suspend () -> Response<T>): Result<NetworkFailure, T> = runRequest(block)

suspend fun <T> apiCall(block: suspend () -> Response<T>): Result<NetworkFailure, T> = runRequest(block)

/** The same call as [runRequest], answered as a kotlin.Result whose failure is the NetworkFailure. */
suspend fun <T> performRequest(block: suspend () -> Response<T>): kotlin.Result<T> =
    runRequest(block).fold({ kotlin.Result.success(it) }, { kotlin.Result.failure(it) })

suspend fun <T> safeRequest(block: suspend () -> Response<T>): kotlin.Result<T> = performRequest(block)
