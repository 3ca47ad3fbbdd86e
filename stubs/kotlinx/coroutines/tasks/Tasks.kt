// Stand-in for kotlinx-coroutines-play-services' Task.await(), written against the Task stand-in
// (the served library is compiled against the real play-services Task).
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    if (!isComplete) {
        return suspendCancellableCoroutine { continuation ->
            addOnCompleteListener { task ->
                val e = task.exception
                when {
                    e != null -> continuation.resumeWithException(e)
                    task.isCanceled -> continuation.cancel()
                    else -> continuation.resume(task.result)
                }
            }
        }
    }
    exception?.let { throw it }
    if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
    return result
}
