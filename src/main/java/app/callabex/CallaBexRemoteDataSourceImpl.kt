/*
 * Fetches signed upload URLs by running an UploadApi call through executeRequest. Network failures
 * go to ErrorMapper together with this class's nested key mapper and generic factory. Successful
 * response data is converted by SessionMapper. For post uploads, the first two response entries
 * become the primary and secondary URLs. A missing entry, or a SessionMapper failure on either
 * call, becomes the endpoint's generic error type.
 */
package app.callabex

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl
import app.error.EvraRoNetworkError as ApiError
import app.error.ClientError as GenericError
import app.error.ErrorMapper
import app.network2.executeRequest
import app.session.mapper.SessionMapper
import app.upload.UploadApi
import app.upload.error.GenerationError
import app.upload.error.PostUploadError

/**
 * Impl of CallaBexRemoteDataSource
 */
class CallaBexRemoteDataSourceImpl(
    private val api: UploadApi,
    private val resultMapper: ErrorMapper,
    private val responseMapper: SessionMapper
) : CallaBexRemoteDataSource {

    override suspend fun getSignedZensadexUploadUrl(id: String): Result<GenerationError, UploadSignedImageUrl> {

        // The failure side is handed to ErrorMapper with the generation key mapper and factory, so
        // any failure leaving this chain is already a GenerationError.
        val result = executeRequest { api.getZensadexUploadUrl(id) }
            .mapFailure {
                resultMapper.mapError(
                    it,
                    ZensadexUploadErrorMapper,
                    ZensadexGenericErrorFactory
                )
            }

        // A failure is rewrapped rather than returned as is, because the success type changes from
        // the API response to UploadSignedImageUrl.
        return when (result) {
            is Failure -> Failure(result.value)
            is Success -> {
                // A SessionMapper failure is a GenericError, so it is wrapped in
                // GenericGenerationError to fit the declared error type.
                when (val sessionResult = responseMapper.mapToSession(result.value.data)) {
                    is Success -> Success(sessionResult.value)
                    is Failure -> Failure(GenerationError.GenericGenerationError(sessionResult.value))
                }
            }
        }
    }

    override suspend fun getSignedPostUploadUrl(id: String): Result<PostUploadError, PostUploadSignedUrl> {

        // Same chain as the generation call, but with the post mapper and factory, so failures
        // come out as PostUploadError.
        val result = executeRequest { api.getPostUploadUrl(id) }
            .mapFailure {
                resultMapper.mapError(
                    it,
                    PostUploadErrorMapper,
                    PostGenericErrorFactory
                )
            }

        return when (result) {
            is Failure -> Failure(result.value)
            is Success -> {
                // The explicit type makes the early MissingData returns and the SessionMapper
                // failures share GenericError, so they are wrapped into GenericPostError once,
                // below.
                when (
                    val sessionResult: Result<GenericError, PostUploadSignedUrl> = result.value.data.let {
                        // getOrNull turns a short response into MissingData instead of an
                        // exception: with one entry, index 0 passes and index 1 fails.
                        val realPlaceUrl = it.getOrNull(0)
                            ?: return@let Failure(GenericError.MissingData(Throwable(".data[0] null")))
                        val blurredPlaceUrl = it.getOrNull(1)
                            ?: return@let Failure(GenericError.MissingData(Throwable(".data[1] null")))

                        // The first entry is mapped first. If it fails, the second is never mapped
                        // and the first entry's error is returned.
                        when (
                            val realContentUploadUrl =
                                responseMapper.mapToSession(realPlaceUrl)
                        ) {
                            is Success -> {
                                when (
                                    val blurredUploadUrl =
                                        responseMapper.mapToSession(blurredPlaceUrl)
                                ) {
                                    is Success -> {
                                        // Order matters here: data[0] becomes primary and data[1]
                                        // becomes secondary.
                                        Success(
                                            PostUploadSignedUrl(
                                                primary = realContentUploadUrl.value,
                                                secondary = blurredUploadUrl.value
                                            )
                                        )
                                    }
                                    is Failure -> Failure(blurredUploadUrl.value)
                                }
                            }
                            is Failure -> Failure(realContentUploadUrl.value)
                        }
                    }
                ) {
                    is Success -> Success(sessionResult.value)
                    is Failure -> Failure(PostUploadError.GenericPostError(sessionResult.value))
                }
            }
        }
    }

    /**
     * Only the error key is read and the code argument is ignored. "too-many-generation" maps to
     * TooManyGenerationsError, while any other key, or a null error, returns null.
     */
    object ZensadexUploadErrorMapper : (Int, ApiError?) -> GenerationError? {
        override fun invoke(code: Int, error: ApiError?): GenerationError? {
            return when (error?.errorKey) {
                "too-many-generation" -> GenerationError.TooManyGenerationsError(Throwable())
                else -> null
            }
        }
    }

    /**
     * Same as ZensadexUploadErrorMapper, plus the already-posted key, which only post uploads can
     * return.
     */
    object PostUploadErrorMapper : (Int, ApiError?) -> PostUploadError? {
        override fun invoke(code: Int, error: ApiError?): PostUploadError? {
            return when (error?.errorKey) {
                "too-many-generation" -> PostUploadError.TooManyGenerationsPostError(Throwable())
                "user-already-posted" -> PostUploadError.UserAlreadyPostedError(Throwable())
                else -> null
            }
        }
    }

    /**
     * Passed to mapError as the generation endpoint's factory; it wraps the given GenericError in
     * GenericGenerationError.
     */
    object ZensadexGenericErrorFactory : (GenericError) -> GenerationError.GenericGenerationError {
        override fun invoke(error: GenericError): GenerationError.GenericGenerationError {
            return GenerationError.GenericGenerationError(error)
        }
    }

    /**
     * Passed to mapError as the post endpoint's factory; it wraps the given GenericError in
     * GenericPostError.
     */
    object PostGenericErrorFactory : (GenericError) -> PostUploadError.GenericPostError {
        override fun invoke(error: GenericError): PostUploadError.GenericPostError {
            return PostUploadError.GenericPostError(error)
        }
    }
}
