package evraro.app.data.post.repository.mypost.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injection2.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.repository.MomentRepository
import network.NetworkError
import app.notification2.NotificationFactory
import app.common.util.Failure
import app.common.util.Success
import post.PostStatus
import postmapper.toPost
import picture.UploadError

/**
 * Uploads the current post in the background and maps each upload error to a WorkManager retry or
 * failure.
 */
class UploadPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    val dispatcherProvider: DispatcherProvider,
    val myPostRepository: MomentRepository,
    val uploadPostNotificationBuilder: NotificationFactory
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(dispatcherProvider.io()) {
            // Only the first emitted value is read. An empty flow gives a null post, which is not
            // Ready and so takes the one-second delay.
            val post = myPostRepository.observePost().firstOrNull()?.let {
                toPost(it)
            }

            // Wait a second before uploading unless the post already has the expected status.
            if (post?.status !is PostStatus.Ready) {
                delay(1000L)
            }

            val result = myPostRepository.uploadPost()

            when (result) {
                is Success -> Result.success()
                is Failure -> {
                    // Every local error ends the work as failed; only network errors can lead to a
                    // retry.
                    when (val error = result.value) {
                        is UploadError.Network -> {
                            // Timeout, no connection and other network errors retry with no
                            // attempt limit, while unauthorized and forbidden fail at once.
                            when (error.error) {
                                is NetworkError.Timeout -> Result.retry()
                                is NetworkError.Unauthorized, is NetworkError.Forbidden -> Result.failure()
                                is NetworkError.Server -> if (runAttemptCount < 5) {
                                    Result.retry()
                                } else {
                                    Result.failure()
                                }
                                is NetworkError.NoConnection -> Result.retry()
                                is NetworkError.Other -> Result.retry()
                            }
                        }
                        is UploadError.Local.PostNotFound,
                        is UploadError.Local.MediaNotFound,
                        is UploadError.Local.InvalidMedia -> Result.failure()
                        is UploadError.Local.AlreadyUploaded -> Result.failure()
                        is UploadError.Local.Expired -> Result.failure()
                        is UploadError.Local.Other -> Result.failure()
                    }
                }
            }
        }
    }

    override fun h(): Any {
        return b8.f_2(
            1337,
            0,
            uploadPostNotificationBuilder.create()
        )
    }
}
