/*
 * Runs a background upload of the user's own post and turns the outcome into a WorkManager
 * success, retry or failure result. doWork reads the current post once from the repository's flow,
 * may pause, then calls uploadPost and branches on the error type it gets back. getForegroundInfo
 * supplies the notification used when the work runs in the foreground.
 */
package evraro.app.repositories.mypost.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import postupload.PostUploadResponse
import apiresult.ApiResultFailure
import apiresult.ApiResultSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import model.UploadStatus
import uploaderror.UploadError
import notification.UploadPostNotificationBuilder
import app.injection2.DispatcherProvider
import mypost.MyPostRepository

class UploadPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val myPostRepository: MyPostRepository,
    private val uploadPostNotificationBuilder: UploadPostNotificationBuilder
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(dispatcherProvider.io()) {
        // first() takes only the current value of the flow and then stops collecting; a null post
        // fails the Uploading check below, so the pause still happens.
        val currentPost = myPostRepository.observeMyPost().first()

        // Wait a second before uploading unless the post is already marked as uploading.
        if (currentPost?.uploadStatus !is UploadStatus.Uploading) {
            // The pause is 1000 ms and is skipped only when the post already reports Uploading.
            delay(1000)
        }

        // Conflict, Other and Network errors retry with no limit here, while auth errors and every
        // local image or URL error fail at once; Unknown retries while runAttemptCount is 0 to 4,
        // so a run with a count of 5 fails.
        when (val result = myPostRepository.uploadPost()) {
            is ApiResultSuccess -> Result.success()
            is ApiResultFailure -> when (val response = result.error) {
                is PostUploadResponse.Error -> when (response.error) {
                    is UploadError.Conflict, is UploadError.Other -> Result.retry()
                    is UploadError.Forbidden, is UploadError.Unauthorized -> Result.failure()
                    is UploadError.Network -> Result.retry()
                    is UploadError.Unknown -> {
                        // Retry result only if number of attempts are less than 5.
                        if (runAttemptCount < 5) Result.retry() else Result.failure()
                    }
                }
                is PostUploadResponse.LocalError.ImageNotFound,
                is PostUploadResponse.LocalError.ImageUnreadable,
                is PostUploadResponse.LocalError.ImageTooLarge -> Result.failure()
                is PostUploadResponse.LocalError.MissingImageChunk -> Result.failure()
                is PostUploadResponse.LocalError.UploadUrlMissing -> Result.failure()
                is PostUploadResponse.LocalError.UnexpectedError -> Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The notification id is 1337, and the notification is built fresh on each call.
        return ForegroundInfo(1337, uploadPostNotificationBuilder.build())
    }
}
