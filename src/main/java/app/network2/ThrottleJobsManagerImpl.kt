package app.network2

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import contacts.ContactsRefreshMode
import app.error.ClientError
import app.injection2.DispatcherProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

class ThrottleJobsManagerImpl(
    private val scope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : ThrottleJobsManager {
    private val jobs = ConcurrentHashMap<String, ThrottleJobHolder>()

    override suspend fun throttle(
        mode: ContactsRefreshMode,
        key: String,
        delay: Int,
        block: suspend (mode: ContactsRefreshMode) -> Result<ClientError, Unit>,
    ): Result<ClientError, Unit> {
        // Only Initial is throttled; every other mode runs block directly on each call.
        if (mode == ContactsRefreshMode.Initial) {
            return coroutineScope {
                val existingHolder = jobs[key]

                // Reuse only while the stored result is not cancelled and its delay job is
                // still active.
                if (existingHolder != null && !existingHolder.deferredResult.isCancelled && existingHolder.delayJob.isActive) {
                    return@coroutineScope existingHolder.deferredResult.await()
                }

                val currentDeferred =
                    async {
                        val result = block(mode)

                        when (result) {
                            is Failure -> {
                                result.value
                                // cancel delay job and clear job
                                existingHolder?.delayJob?.cancel(null)
                                // Removing the key lets the next Initial call run block again
                                // instead of reusing this failure.
                                jobs.remove(key)
                            }

                            is Success -> {}
                        }
                        result
                    }

                val delayJob =
                    scope.launch(dispatcherProvider.unconfined) {
                        // launch delay job
                        kotlinx.coroutines.delay(delay * 1000L)
                        jobs.remove(key)
                    }

                // Replaces any earlier holder for this key, including an expired or cancelled one.
                jobs[key] = ThrottleJobHolder(delayJob, currentDeferred)

                currentDeferred.await()
            }
        } else {
            return block(mode)
        }
    }
}
