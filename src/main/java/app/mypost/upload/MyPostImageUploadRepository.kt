/*
 * Turns a post's upload state into a flow of SignedUrlState covering its two images. The stored
 * state first picks an UploadTarget. A post that is already uploaded gets a single failure. A
 * Skippable target gets one Running state built from its stored paths. A Partial target fetches
 * signed URLs, builds an upload flow for each image, pairs them with zipTwo and hands the pair
 * flow to UploadImagesFlow for mapping. Every resulting emission then passes through onEach, which
 * can clear the signed-URL cache on upload failures.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import app.data.upload.UploadState
import app.common.util.doIfError
import app.common.util.unwrapValue
import app.entities.ImageUploadState
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.common.util.zipTwo
import logging.logError
import logging.logWarning
import app.upload.error.ImageUploadError
import app.upload.error.PostUploadError
import app.upload3.UploadTarget
import post.UploadErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import rum.sdk.Logger2
import signed.urls.CallaBexRepository

internal class MyPostImageUploadRepository(
    private val logger: Logger2,
    private val uploadStateMapper: UploadUrlsFactory,
    private val remoteSource: CallaBexRepository,
    val analytics: UploadErrorMapper,
) {

    suspend fun uploadImages(
        postId: String,
        myPost: MyPost,
    ): Flow<SignedUrlState> {
        // Each state variant maps to a target. NeedToUpload and Uploading pass any paths already
        // uploaded to fromUrls, which chooses among the Partial and Skippable targets. Uploaded
        // means nothing is left to send.
        val uploadTarget = when (val uploadState = myPost.uploadState) {
            is MyPostUploadState.NeedToUpload -> {
                val attemptResult = uploadState.lastUploadAttemptResult
                // With no earlier attempt recorded, nothing has been uploaded yet, so
                // Partial.Empty makes both images upload below.
                if (attemptResult == null) {
                    UploadTarget.Partial.Empty
                } else {
                    uploadStateMapper.fromUrls(
                        primaryUrl = attemptResult.primaryUploadedPath,
                        secondaryUrl = attemptResult.secondaryUploadedPath,
                    )
                }
            }

            is MyPostUploadState.Uploaded -> UploadTarget.NoUpload
            is MyPostUploadState.Uploading -> {
                // The back image counts as primary and the front as secondary. `as?` turns any
                // state other than Uploaded into a null path for fromUrls.
                val backUploaded = uploadState.uploadStats.backImageState as? ImageUploadState.Uploaded
                val frontUploaded = uploadState.uploadStats.frontImageState as? ImageUploadState.Uploaded

                uploadStateMapper.fromUrls(
                    primaryUrl = backUploaded?.path,
                    secondaryUrl = frontUploaded?.path,
                )
            }
        }

        return when (uploadTarget) {
            is UploadTarget.NoUpload -> {
                // An uploaded post is reported as a one-element failed flow rather than an empty
                // flow, so collectors still receive a terminal state.
                flowOf(SignedUrlState.Failed(ImageUploadError.PostAlreadyUploadedError(Throwable())))
            }

            is UploadTarget.Skippable -> flowOf(
                SignedUrlState.Running(
                    ImageUploadState.Uploaded(uploadTarget.primaryUploadedPath),
                    ImageUploadState.Uploaded(uploadTarget.secondaryUploadedPath),
                )
            )

            is UploadTarget.Partial -> {
                val urls = remoteSource.getSignedPostUploadUrl(uid = postId)
                    .doIfError {
                        // A generic error is logged as an error with its cause. The two
                        // limit-style errors are logged as warnings with a fixed message.
                        when (it) {
                            is PostUploadError.GenericPostError -> logError(
                                logger,
                                "MyPostImageUploadRepository",
                                "uploadImages" + "get_uploadUrls",
                                it.error
                            )

                            is PostUploadError.TooManyGenerationsPostError -> logWarning(
                                logger,
                                "MyPostImageUploadRepository",
                                "uploadImages" + "get_uploadUrls",
                                Throwable("TooManyGenerations")
                            )

                            is PostUploadError.UserAlreadyPostedError -> logWarning(
                                logger,
                                "MyPostImageUploadRepository",
                                "uploadImages" + "get_uploadUrls",
                                Throwable("UserAlreadyPosted")
                            )
                        }
                        return flowOf(SignedUrlState.Failed(ImageUploadError.ErrorFetchingCallaBexError(it)))
                    }
                    .unwrapValue()

                // Both images use the same post id. Each path is the local image URI, and each
                // image is paired with its own signed URL.
                val primaryFile = remoteSource.uploadSignedFile(
                    uid = postId,
                    path = myPost.post.primaryImage.uri,
                    signedUrl = urls.primary,
                )
                val secondaryFile = remoteSource.uploadSignedFile(
                    uid = postId,
                    path = myPost.post.secondaryImage.uri,
                    signedUrl = urls.secondary,
                )

                // Only images still missing get a real upload flow. An image already uploaded is
                // stood in by a one-element Running flow carrying its stored path. For example,
                // OnlyPrimary uploads the primary image and reuses secondaryUploadedPath.
                val primarySecondaryUploadStatus = when (uploadTarget) {
                    is UploadTarget.Partial.Empty -> {
                        zipTwo(
                            primaryFile,
                            secondaryFile
                        )
                    }

                    is UploadTarget.Partial.OnlyPrimary -> {
                        zipTwo(
                            primaryFile,
                            flowOf(UploadState.Running(ImageUploadState.Uploaded(uploadTarget.secondaryUploadedPath))),
                        )
                    }

                    is UploadTarget.Partial.OnlySecondary -> {
                        zipTwo(
                            flowOf(UploadState.Running(ImageUploadState.Uploaded(uploadTarget.primaryUploadedPath))),
                            secondaryFile,
                        )
                    }
                }

                // The repository itself is passed so the flow can reach its analytics mapper when
                // turning failures into states.
                UploadImagesFlow(
                    upstream = primarySecondaryUploadStatus,
                    repository = this,
                )
            }
        }.onEach {
            // Runs on every emission from every branch. When an upload error sets
            // shouldClearCallaBex, the cached signed URLs are dropped.
            if (it is SignedUrlState.Failed) {
                val error = it.error
                if (error is ImageUploadError.ErrorUploadingImageError && error.shouldClearCallaBex) {
                    remoteSource.clearCache()
                }
            }
        }
    }

}
