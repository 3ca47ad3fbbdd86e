/*
 * Uploads a local image file to a pre-signed URL and reports each step as a flow of UploadState
 * values. The flow emits an idle state, resolves the local URI to a file, then wraps the file in a
 * request body whose upload progress is relayed by a child coroutine while the upload call runs.
 * Each outcome (missing file, HTTP refusal, other error or success carrying the upload path) is
 * sent as a final state, after which the channel is closed.
 */
package upload.callabex

import android.net.Uri
import app.common.util.Result
import app.data.upload.UploadSignedImageUrl
import app.data.upload.UploadState
import app.entities.ImageUploadState
import app.error.ErrorMapper
import app.logging.Logger2
import app.network.UploadApi
import app.upload2.UploadRequestBody
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import androidx.core.net.toFile

internal class UploadCallaBexDataSourceImpl(
    private val api: UploadApi,
    private val errorMapper: ErrorMapper
) : SignedUrlDataSource {

    override fun requestUploadUrl(
        mimeType: String,
        imageLocalUri: String,
        uploadParams: UploadSignedImageUrl
    ): Flow<UploadState> = channelFlow {
        coroutineScope {
            send(UploadState.Running(ImageUploadState.Idle))
            // A URI without the file scheme makes toFile throw, so parse and conversion failures
            // fall through to getOrElse and become FileNotFound.
            val file: File = runCatching {
                val fileURri = Uri.parse(imageLocalUri)
                fileURri.toFile().also { file ->
                    file.exists().not().let { exists ->
                        if(exists) {
                            // The local named exists holds the negation, so this branch runs when
                            // the file is absent.
                            send(
                                UploadState.Failure.FileNotFound(
                                    fileName = imageLocalUri,
                                    throwable = Throwable()
                                )
                            )
                            close()
                            // This return leaves the whole coroutineScope through the inline
                            // lambdas, so no upload is attempted.
                            return@coroutineScope
                        }
                    }
                }
            }.onFailure {
                // The exception is only logged; the caller receives a FileNotFound built with a
                // fresh Throwable instead.
                Logger2.rootTree.d(it)
            }.getOrElse {
                send(
                    UploadState.Failure.FileNotFound(
                        fileName = imageLocalUri,
                        throwable = Throwable()
                    )
                )
                close()
                return@coroutineScope
            }
            val requestBody = UploadRequestBody(file.asRequestBody(mimeType.toMediaType()))
            send(UploadState.Running(ImageUploadState.Uploading(0f)))
            // Launched as a child so progress is forwarded while the upload call below suspends.
            launch {
                requestBody.progress
                    .filterNotNull()
                    .collect { progress ->
                        val progressPercentage = (progress.uploaded.toDouble() / progress.total).toFloat()
                        Logger2.rootTree.d("uploading picture:")
                        val uploadState: ImageUploadState = ImageUploadState.Uploading(progressPercentage)
                        send(UploadState.Running(uploadState))
                    }
            }
            // The result separates failures that carry an HTTP code and body from those that carry
            // only a cause.
            val resultUploadImage: Result<UploadFailure, Unit> = requestGoogleSignedUrl {
                api.upload(
                    url = uploadParams.url,
                    headers = uploadParams.headers,
                    body = requestBody
                )
            }

            resultUploadImage.onFailure { failure ->
                when (failure) {
                    is UploadFailure.WithHttpCode -> {
                        send(
                            UploadState.Failure.UploadRefused(
                                httpCode = failure.httpCode,
                                body = failure.body
                            )
                        )
                        close()
                    }

                    is UploadFailure.WithoutHttpCode -> {
                        // Non-HTTP causes go through the error mapper before being sent as a
                        // generic failure.
                        val errorsErroally = errorMapper.map(failure.cause)

                        send(
                            UploadState.Failure.Generic(errorsErroally)
                        )
                        close()
                    }
                }
            }.onSuccess {
                Logger2.rootTree.d("finished uploading picture")
                // Success is still sent as a Running state whose Uploaded value carries the path
                // from the upload parameters.
                send(
                    UploadState.Running(
                        ImageUploadState.Uploaded(
                            path = uploadParams.path
                        )
                    )
                )
                close()
            }
        }
    }
}
