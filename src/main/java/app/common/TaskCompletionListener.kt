/*
 * Bridges a Play services Task's completion to a suspended coroutine. An exception resumes the
 * continuation with that exception. A cancellation without an exception cancels the continuation,
 * and a success resumes it with the task's result.
 */
package app.common

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class TaskCompletionListener<T>(
    private val continuation: CancellableContinuation<T>,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val exception = task.exception
        if (exception == null) {
            if(task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
