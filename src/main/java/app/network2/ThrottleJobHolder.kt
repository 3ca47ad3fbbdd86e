/*
 * Pairs the shared result callers await with the job that expires its map entry.
 */
package app.network2

import app.common.util.Result
import app.error.ClientError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

data class ThrottleJobHolder(
    val delayJob: Job,
    val deferredResult: Deferred<Result<ClientError, Unit>>,
)
