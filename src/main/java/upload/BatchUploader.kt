/*
 * Sends a batch of encoded events as one HTTP POST and maps the response code to an UploadStatus.
 * upload asks the RequestFactory to build the request. sendRequest then validates any API key
 * header, copies the headers except User-Agent and adds its own lazily built User-Agent. It
 * executes the call through the Firebase performance wrapper around OkHttp. Each status is logged
 * under a readable batch name and then returned to the caller.
 */
package upload

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import context.DatadogContext
import logging.Logger
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import provider.ContextProvider
import app.sdk.HttpRequest
import app.sdk.Logger2
import app.sdk.Logger2.Audience
import app.sdk.Logger2.Level2
import app.sdk.RequestFactory
import java.util.Locale

/**
 * Logged for each caller-supplied User-Agent header, which is skipped so that only the value built
 * here is sent.
 */
private const val USER_AGENT_ERROR =
    "Ignoring provided User-Agent header, because it is reserved."

/**
 * HTTP status codes read in sendRequest; any code not listed here maps to UNKNOWN_ERROR.
 */
private const val PAYLOAD_ACCEPTED = 202
private const val INVALID_PAYLOAD_ERROR = 400
private const val UNAUTHORIZED_ERROR = 401
private const val FORBIDDEN_ERROR = 403
private const val REQUEST_TIMEOUT_ERROR = 408
private const val PAYLOAD_TOO_LARGE_ERROR = 413
private const val TOO_MANY_REQUESTS_ERROR = 429
private const val INTERNAL_SERVER_ERROR = 500
private const val SERVER_UNAVAILABLE = 503

internal class BatchUploader(
    private val requestFactory: RequestFactory,
    internalLogger: Logger,
    callFactory: OkHttpClient,
    val sdkVersion: String,
    val contextProvider: ContextProvider
) : Uploader {

    /**
     * Stored under the Logger2 type, to which the constructor's Logger must be assignable, giving
     * access to the Audience-based log calls.
     */
    private val internalLogger: Logger2 = internalLogger

    /**
     * Only newCall is needed, so the client is held through the narrower Call.Factory interface.
     */
    private val callFactory: Call.Factory = callFactory

    /**
     * Built on first use in sendRequest and reused for every later request.
     */
    private val userAgent = lazy(UserAgentProvider(this))

    private fun sendRequest(
        request: HttpRequest
    ): UploadStatus {
        // Any header whose name begins with DD-API-KEY counts as the key, and only the first such
        // entry is checked.
        val apiKeyEntry = request.headers.entries
            .firstOrNull { it.key.startsWith("DD-API-KEY") }
        if (apiKeyEntry != null) {
            val apiKey = apiKeyEntry.value
            // Only tab and printable ASCII characters are valid in a header value
            if (apiKey.isEmpty() || apiKey.any { it.code != 9 && it.code !in 32..126 }) {
                // An empty key, or one with any character outside that set, fails here before any
                // network call is made.
                return UploadStatus.INVALID_TOKEN_ERROR
            }
        }

        val okHttpRequest = Request.Builder().apply {
            url(request.uri)
            // The body is sent as-is, and a null or unparseable content type leaves the media type
            // null.
            post(RequestBody.create(request.contentType?.toMediaTypeOrNull(), request.body))
            request.headers.entries.forEach {
                // Compared in lowercase with a fixed locale so that any casing of the header name
                // is caught.
                if (it.key.lowercase(Locale.US) == "user-agent") {
                    internalLogger.log(Level2.WARN, Audience.MAINTAINER, USER_AGENT_ERROR, null)
                } else {
                    addHeader(it.key, it.value)
                }
            }
            // Added after the loop, so the request carries exactly one User-Agent header.
            addHeader("User-Agent", userAgent.value)
        }.build()

        val response = FirebasePerfOkHttpClient.execute(callFactory.newCall(okHttpRequest))
        // Only the status code is used, so the response is closed right away to release the
        // connection.
        response.close()

        // Example: a 429 or 408 becomes THROTTLE_ERROR, while a 302 falls through to
        // UNKNOWN_ERROR.
        val status = when (response.code) {
            PAYLOAD_ACCEPTED -> UploadStatus.SUCCESS
            UNAUTHORIZED_ERROR, FORBIDDEN_ERROR -> UploadStatus.INVALID_TOKEN_ERROR
            TOO_MANY_REQUESTS_ERROR, REQUEST_TIMEOUT_ERROR -> UploadStatus.THROTTLE_ERROR
            INVALID_PAYLOAD_ERROR, PAYLOAD_TOO_LARGE_ERROR -> UploadStatus.PAYLOAD_ERROR
            INTERNAL_SERVER_ERROR, SERVER_UNAVAILABLE -> UploadStatus.SERVER_ERROR
            else -> UploadStatus.UNKNOWN_ERROR
        }

        return status
    }

    /**
     * Failures while building or sending the request are caught and returned as HTTP_CLIENT_ERROR
     * or NETWORK_ERROR instead of being thrown.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun upload(context: DatadogContext, batch: List<ByteArray>, batchMetadata: ByteArray?): UploadStatus {
        val request = try {
            requestFactory.createRequest(context, batch)
        } catch (e: Exception) {
            internalLogger.log(
                Level2.ERROR,
                Audience.USER,
                "Unable to create the request due to probably bad data format. The batch will be dropped.",
                e
            )
            // Returns before sending and before the per-status logging below, since there is no
            // request to describe.
            return UploadStatus.HTTP_CLIENT_ERROR
        }

        val status = try {
            sendRequest(request)
        } catch (e: Throwable) {
            internalLogger.log(Level2.ERROR, Audience.MAINTAINER, "Unable to upload batch data.", e)
            UploadStatus.NETWORK_ERROR
        }

        val batchDescription = request.description
        val bytesCount = request.body.size
        val batchId = request.id
        // Example: a null id, a 512-byte body and description d give "Batch [512 bytes] (d)"; id 7
        // gives "Batch 7 [512 bytes] (d)".
        val batchVerboseName = if (batchId == null) {
            "Batch [$bytesCount bytes] ($batchDescription)"
        } else {
            "Batch $batchId [$bytesCount bytes] ($batchDescription)"
        }
        with(internalLogger) {
            // Only PAYLOAD_ERROR and THROTTLE_ERROR also reach the TELEMETRY audience. Success is
            // logged at VERBOSE, redirection at WARN and every other status at ERROR.
            when (status) {
                UploadStatus.SUCCESS -> log(
                    Level2.VERBOSE,
                    Audience.USER,
                    "$batchVerboseName sent successfully.",
                    null
                )
                UploadStatus.INVALID_TOKEN_ERROR -> log(
                    Level2.ERROR,
                    Audience.USER,
                    "$batchVerboseName failed because your token is invalid. " +
                            "Make sure that the provided token still exists and " +
                            "you're targeting the relevant Datadog site.",
                    null
                )
                UploadStatus.PAYLOAD_ERROR -> logToTargets(
                    Level2.ERROR,
                    listOf(Audience.USER, Audience.TELEMETRY),
                    "$batchVerboseName failed because of a processing error or invalid " +
                            "data; the batch was dropped.",
                    null
                )
                UploadStatus.SERVER_ERROR -> log(
                    Level2.ERROR,
                    Audience.USER,
                    "$batchVerboseName failed because of a server processing error; we will retry later.",
                    null
                )
                UploadStatus.REDIRECTION -> log(
                    Level2.WARN,
                    Audience.USER,
                    "$batchVerboseName failed because of a network redirection; " +
                            "the batch was dropped.",
                    null
                )
                UploadStatus.HTTP_CLIENT_ERROR -> log(
                    Level2.ERROR,
                    Audience.USER,
                    "$batchVerboseName failed because " +
                            "of an error when creating the request; the batch was dropped.",
                    null
                )
                UploadStatus.UNKNOWN_ERROR -> log(
                    Level2.ERROR,
                    Audience.USER,
                    "$batchVerboseName failed because of an unknown error; " +
                            "the batch was dropped.",
                    null
                )
                UploadStatus.NETWORK_ERROR -> log(
                    Level2.ERROR,
                    Audience.USER,
                    "$batchVerboseName failed because of a network error; we will retry later.",
                    null
                )
                UploadStatus.THROTTLE_ERROR -> logToTargets(
                    Level2.ERROR,
                    listOf(Audience.USER, Audience.TELEMETRY),
                    "$batchVerboseName failed because of a request error; we will retry later.",
                    null
                )
            }
        }

        return status
    }
}
