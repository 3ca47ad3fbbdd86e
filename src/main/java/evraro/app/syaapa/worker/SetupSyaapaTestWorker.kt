/*
 * Runs a repeating sync loop as a WorkManager coroutine worker, with its dependencies injected
 * through Koin. After checking its input, it sends a SyncRequest keyed by the current clock
 * millis, waits one period, and repeats until the end timestamp has passed.
 */
package evraro.app.syaapa.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import notification.Config
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sync.SyncStore
import syncdata.SyncRequest
import time.Clock

class SetupSyaapaTestWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private val syncStore: SyncStore by inject()
    private val clock: Clock by inject()
    private val config: Config by inject()

    override suspend fun doWork(): Result {
        // A missing key or a value of another type falls back to -1, which the check below
        // rejects.
        val periodInMs = inputData.keyValueMap["PERIOD_IN_MS"] as? Int ?: -1
        val endTimestamp = inputData.keyValueMap["END_TIMESTAMP"] as? Long ?: -1L
        // Requires a positive period and at least 30s left before the end timestamp.
        if (periodInMs <= 0 || endTimestamp < clock.millis() + 1000 * 30) {
            return Result.failure()
        }

        while (true) {
            val uniqueId = clock.millis().toString()
            syncStore.sync(SyncRequest(uniqueId))

            delay(periodInMs.toLong())
            // The end check runs only after each delay, so a valid run always syncs at least once,
            // and the final sync can start up to one period before the end.
            if (endTimestamp <= clock.millis()) {
                break
            }
        }
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(1294, config.notification(), 0)
    }
}
