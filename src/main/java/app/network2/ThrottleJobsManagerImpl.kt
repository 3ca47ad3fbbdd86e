/*
 * Lets Initial-mode callers with the same key share one run of block: a map keeps, per key, a lazy
 * result plus a delay job that drops the entry after delay seconds. Any other mode runs block
 * directly each time.
 */
package app.network2

import kotlinx.coroutines.CoroutineStart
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
        if (mode == ContactsRefreshMode.Initial) {
            return coroutineScope {
                // compute is atomic per key, so concurrent callers cannot both create a holder;
                // the lambda only builds lazy coroutines and starts nothing.
                val holder = jobs.compute(key) { _, existingHolder ->
                    // Reuse only while the stored result is not cancelled and its delay job has
                    // not finished or been cancelled.
                    if (existingHolder != null && !existingHolder.deferredResult.isCancelled &&
                        !existingHolder.delayJob.isCancelled && !existingHolder.delayJob.isCompleted
                    ) {
                        return@compute existingHolder
                    }

                    // Both coroutines start only after compute returns, by which time this is
                    // assigned, so their bodies always see it.
                    lateinit var newHolder: ThrottleJobHolder

                    // Lives in the first caller's coroutineScope; if that caller is cancelled the
                    // result is cancelled, and the reuse check makes the next caller start afresh.
                    val currentDeferred =
                        async(start = CoroutineStart.LAZY) {
                            val result = block(mode)

                            when (result) {
                                is Failure -> {
                                    result.value
                                    // cancel delay job and clear job
                                    newHolder.delayJob.cancel(null)
                                    // On failure the entry goes at once so the next call retries;
                                    // remove(key, value) leaves a newer holder alone.
                                    jobs.remove(key, newHolder)
                                }

                                is Success -> {}
                            }
                            result
                        }

                    // E.g. delay 60 keeps a successful result reusable for 60000 ms, counted from
                    // start, alongside block.
                    val delayJob =
                        scope.launch(dispatcherProvider.unconfined, start = CoroutineStart.LAZY) {
                            // launch delay job
                            kotlinx.coroutines.delay(delay * 1000L)
                            jobs.remove(key, newHolder)
                        }

                    newHolder = ThrottleJobHolder(delayJob, currentDeferred)
                    newHolder
                }!!

                // start is a no-op on started jobs, so reusing callers just await the same result.
                holder.delayJob.start()
                holder.deferredResult.start()
                holder.deferredResult.await()
            }
        } else {
            return block(mode)
        }
    }
}
