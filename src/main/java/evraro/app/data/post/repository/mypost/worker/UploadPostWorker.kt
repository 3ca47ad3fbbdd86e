/*
 * A WorkManager worker that reads the first post of the first moments emission, pauses one second
 * unless that post is already uploading, then calls the repository's settings load and maps its
 * result. Success finishes the work, while each failure type becomes retry or failure, which tells
 * WorkManager whether to schedule another run.
 */
package evraro.app.data.post.repository.mypost.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.injection2.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.repository.MomentRepository
import app.error.ClientError
import app.entities.MyPostUploadState
import app.notification2.NotificationFactory
import app.common.util.Failure
import app.common.util.Success
import picture.UploadResult

class UploadPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    val dispatcherProvider: DispatcherProvider,
    val momentRepository: MomentRepository,
    val notificationFactory: NotificationFactory
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(dispatcherProvider.io()) {
            // firstOrNull takes only one emission. An empty flow or an empty post list gives null,
            // and a null post still gets the one-second delay.
            val post = momentRepository.observeMoments().firstOrNull()?.posts?.firstOrNull()

            // Wait a second before uploading unless the post is already marked as uploading.
            if (post?.uploadState !is MyPostUploadState.Uploading) {
                delay(1000L)
            }

            // This call runs on the IO dispatcher chosen above, and its Failure value is matched
            // against the UploadResult cases below.
            val result = momentRepository.loadSettings()

            when (result) {
                is Success -> Result.success()
                is Failure -> {
                    when (val error = result.value) {
                        is UploadResult.Generic -> {
                            // No connection retries with no attempt limit, unauthorized and
                            // forbidden fail at once, and other errors retry up to five runs.
                            when (error.cause) {
                                is ClientError.NoInternet -> Result.retry()
                                is ClientError.NotAuthenticated, is ClientError.ForbiddenRequest -> Result.failure()
                                else -> if (runAttemptCount < 5) {
                                    // runAttemptCount starts at 0, so counts 0 to 4 retry, and the
                                    // run with count 5 returns failure, which ends the work.
                                    Result.retry()
                                } else {
                                    Result.failure()
                                }
                            }
                        }
                        is UploadResult.UploadError.MyPostDoesntExist,
                        is UploadResult.UploadError.UploadStateNotCorrect,
                        is UploadResult.UploadError.ErrorUploadingImages -> Result.failure()
                        is UploadResult.UploadError.ErrorFetchingCallaBex -> Result.failure()
                        is UploadResult.UploadError.WrongMoment -> Result.failure()
                        is UploadResult.UploadError.TooManyDeletions -> Result.failure()
                    }
                }
            }
        }
    }

    /**
     * The notification id is fixed, so every call returns foreground info that replaces the same
     * notification instead of adding another.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            1337,
            notificationFactory.createNotification()
        )
    }
}
