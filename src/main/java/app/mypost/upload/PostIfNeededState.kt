/*
 * Runs one upload attempt for a stored post waiting to be uploaded, and returns the result of the
 * server send. The steps run in a fixed order: check the stored state, track a start event, mark
 * the post uploading, upload its images, discard the local copy, then send the post with the image
 * URLs. Each later step runs only if the earlier ones succeeded. Failures are logged by kind, and
 * some also write an attempt update to local state.
 */
package app.mypost.upload

import analytics4.PostType
import app.analytics.events.toAnalyticsMusic
import app.common.util.Failure
import app.common.util.Result
import app.constants.PostAnalyticsEvent
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.entities.UploadStats
import app.error.ClientError
import kotlinx.coroutines.flow.first
import logging.logError
import picture.UploadResult
import picture.UploadResult.UploadError

internal class PostIfNeededState(
    private val requestData: MyPost,
    private val repository: MyPostRepositoryImpl,
    private val postId: String,
    private val postTag: String
) {

    /**
     * When the stored state is not NeedToUpload, this returns before anything is tracked or
     * written.
     */
    suspend operator fun invoke(): Result<UploadResult, Unit> {
        val uploadState = requestData.uploadState as? MyPostUploadState.NeedToUpload
            ?: return Failure(UploadResult.UploadError.UploadStateNotCorrect(Throwable()))

        val uploadInfos = uploadState.uploadInfos
        val retryCount = uploadState.retryCount
        val post = requestData.post
        // Takes only the first preference value, suspending until one arrives; its alwaysOnTime
        // flag is the canary input to PostType.
        val canary = repository.api.getPreferences().first().alwaysOnTime
        val postType = PostType.fromFlags(
            isCanary = canary,
            isMainCamera = uploadInfos.isMain,
            isLatePost = uploadInfos.isLate
        )
        repository.eventSink.track(
            PostAnalyticsEvent.UploadStarted(
                postOrRetake = repository.visibilityCode(uploadInfos),
                postType = postType,
                postId = postId,
                retakeCounter = post.retakeCounter,
                selfieCamera = repository.sourceCode(uploadInfos),
                type = postTag,
                timeBeforeTakingPicture = uploadInfos.timeUntilCapture,
                music = post.music?.toAnalyticsMusic()
            )
        )
        // Keeps the same retry count and upload infos but starts from a default UploadStats.
        repository.localDataSource.updateMyPostUploadState(requestData.post.id) {
            MyPostUploadState.Uploading(retryCount, uploadInfos, UploadStats())
        }

        val updatedUrls = repository.loadPostImage(requestData)
            .mapFailure {
                // The retry lambda's uploadInfos and retryCount parameters shadow the outer
                // values, so the stored update uses whatever mapUpdatePicturesFailure passes in.
                repository.mediaStore.mapUpdatePicturesFailure(
                    result = it,
                    uploadInfos = uploadInfos,
                    retryIndex = retryCount,
                    retry = { uploadInfos, retryCount ->
                        repository.localDataSource.updateMyPostUploadState(
                            requestData.post.id,
                            UploadAttemptUpdater(uploadInfos, retryCount, repository)
                        )
                    }
                )
            }

        // The local copy is discarded, but the uploaded picture result is passed on.
        val discardedLocal =
            updatedUrls.flatMap { urls ->
                repository.discardLocalPost(requestData.post.id)
                    .mapFailure { UploadResult.Generic(ClientError.Unexpected(it)) }
                    .map { urls }
            }

        // Metrics are reported only when the server send succeeds.
        val uploaded =
            discardedLocal.flatMap { urls -> repository.sendPostToServer(post, urls, uploadInfos) }
                .onSuccess { repository.reportPostMetrics(post, postId, postTag, uploadInfos) }
        uploaded.onFailure {
            // Only the Generic and ErrorUploadingImages branches write an UploadAttemptUpdater to
            // local state; every other branch only logs.
            when (it) {
                is UploadResult.Generic -> {
                    repository.localDataSource.updateMyPostUploadState(
                        requestData.post.id,
                        UploadAttemptUpdater(uploadInfos, retryCount, repository)
                    )
                    // An unexpected failure while discarding the local post ends up here, because
                    // the mapFailure above wrapped it as Generic.
                    repository.logger.logError("myPostRepository", "error uploading post", it.cause)
                }
                is UploadError.ErrorFetchingCallaBex -> {
                    repository.logger.log(
                        "myPostRepository",
                        "error uploading post - ErrorFetchingCallaBex"
                    )
                }
                is UploadError.MyPostDoesntExist -> {
                    // This branch and the UploadStateNotCorrect, WrongMoment and TooManyDeletions
                    // branches wrap the cause in a new Throwable, while the logError branches pass
                    // it directly.
                    repository.logger.log(
                        "myPostRepository",
                        "error uploading post - MyPostDoesntExist",
                        Throwable(it.cause)
                    )
                }
                is UploadError.UploadStateNotCorrect -> {
                    repository.logger.log(
                        "myPostRepository",
                        "error uploading post - UploadStateNotCorrect",
                        Throwable(it.cause)
                    )
                }
                is UploadError.WrongMoment -> {
                    repository.logger.log(
                        "myPostRepository",
                        "error uploading post - WrongMoment",
                        Throwable(it.cause)
                    )
                }
                is UploadError.ErrorUploadingImages -> {
                    repository.logger.logError(
                        "myPostRepository",
                        "error uploading post - ErrorUploadingImages",
                        it.cause
                    )
                    repository.localDataSource.updateMyPostUploadState(
                        requestData.post.id,
                        UploadAttemptUpdater(uploadInfos, retryCount, repository)
                    )
                }
                is UploadError.TooManyDeletions -> {
                    repository.logger.log(
                        "myPostRepository",
                        "error uploading post - TooManyDeletions",
                        Throwable(it.cause)
                    )
                }
            }
        }
        // A failure is returned unchanged after handling, so callers still see which error kind
        // occurred.
        return uploaded
    }

}
