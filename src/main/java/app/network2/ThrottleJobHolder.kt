package app.network2

import app.common.util.Result
import app.error.ClientError
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.k1_2

/**
 * delayJob removes the map entry when it ends; deferredResult is what repeat callers reuse.
 */
data class ThrottleJobHolder(
    val delayJob: k1_2,
    val deferredResult: k0_2<Result<ClientError, Unit>>,
)
