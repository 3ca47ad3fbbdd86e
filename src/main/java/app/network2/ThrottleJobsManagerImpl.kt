package app.network2

import c1.v_2
import app.common.util.Failure
import app.common.util.Result
import common.Success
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
            return hh0.a_2.m {
                val existingHolder = jobs[key]

                // Reuse only while the stored result is not cancelled and its delay job's b() is
                // true.
                if (existingHolder != null && !existingHolder.deferredResult.isCancelled && existingHolder.delayJob.b()) {
                    return@m existingHolder.deferredResult.F0()
                }

                val currentDeferred =
                    v_2.f(this, null, {
                        val result = block(mode)

                        when (result) {
                            is Failure -> {
                                result.value
                                // cancel delay job and clear job
                                existingHolder?.delayJob?.c(null)
                                // Removing the key lets the next Initial call run block again
                                // instead of reusing this failure.
                                jobs.remove(key)
                            }

                            is Success -> {}
                        }
                        result
                    }, 3)

                val delayJob =
                    v_2.r(scope, dispatcherProvider.unconfined, 0, {
                        // launch delay job
                        ao0.j_2.d(delay * 1000L)
                        jobs.remove(key)
                    }, 2)

                // Replaces any earlier holder for this key, including an expired or cancelled one.
                jobs[key] = ThrottleJobHolder(delayJob, currentDeferred)

                currentDeferred.J()
            }
        } else {
            return block(mode)
        }
    }
}
