/*
 * Suspending adapters for Play services Tasks. awaitTask returns or throws at once for a finished
 * task; otherwise it suspends until TaskCompletionListener resumes it. awaitResult never throws
 * for a task outcome and instead wraps it as Success or Failure. resumeSafely logs anything thrown
 * while resuming instead of rethrowing it.
 */
package app.common

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.logging.Logger2
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.awaitTask(): T {
    // A finished task is read synchronously, skipping both the listener registration and the
    // suspension.
    if (isComplete) {
        val e = exception
        return when {
            e != null -> throw e
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> result
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(TaskCompletionListener(cont))
    }
}

/** Resumes the continuation, logging anything thrown while resuming. */
fun <T> Continuation<T>.resumeSafely(value: T) {
    try {
        this.resume(value)
    } catch (e: Throwable) {
        Logger2.d(e)
    }
}

/** The same, with the value first and the continuation second. */
fun <T> resumeSafely(value: T, continuation: Continuation<T>) = continuation.resumeSafely(value)

suspend fun <T> Task<T>.awaitResult(): Result<Exception, T> =
    suspendCoroutine { cont ->
        addOnCompleteListener {
            if (it.isSuccessful) {
                cont.resume(Success(it.result))
            } else {
                // A failure with no exception means the task was canceled, so a
                // CancellationException stands in as the Failure.
                cont.resume(Failure(it.exception ?: CancellationException("Task $it was cancelled normally.")))
            }
        }
    }
