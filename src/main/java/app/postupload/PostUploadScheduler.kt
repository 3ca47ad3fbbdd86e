/*
 * Enqueues a one-time WorkManager job that runs UploadPostWorker once the device has a network
 * connection. schedule builds the constraints and then the request. It enqueues the request as
 * unique work under the same string it uses as its tag, so repeated calls keep at most one such
 * job queued.
 */
package app.postupload

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.scheduler.Scheduler
import evraro.app.data.post.repository.mypost.worker.UploadPostWorker
import java.util.concurrent.TimeUnit

class PostUploadScheduler(
    val context: Context
) : Scheduler {
    override fun schedule() {
        // Only a connected network is required; the -1 delays and the empty URI set leave
        // content-URI triggers unused.
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
            requiresBatteryNotLow = false,
            requiresCharging = false,
            requiresDeviceIdle = false,
            requiresStorageNotLow = false,
            contentTriggerMaxDelayMillis = -1,
            contentTriggerUpdateDelayMillis = -1,
            contentUriTriggers = setOf()
        )
        // If the expedited quota is exhausted, the job still runs as ordinary work; linear backoff
        // from the minimum delay spaces retries at about 10s, 20s, 30s and so on.
        val request = OneTimeWorkRequestBuilder<UploadPostWorker>()
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                WorkRequest.MIN_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .addTag("UPDATE_POST_WORKER_TAG")
            .build()

        // REPLACE cancels any unfinished job with this name before enqueuing the new one.
        WorkManager.getInstance(context).enqueueUniqueWork("UPDATE_POST_WORKER_TAG", ExistingWorkPolicy.REPLACE, request)
    }

}
