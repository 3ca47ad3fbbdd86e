/*
 * A cancellation callback that removes the stored task from the dispatcher's handler queue and
 * ignores the cause it receives.
 */
package app.android.dispatch

import kotlin.jvm.internal.Lambda

class RemoveCallbackOnCancel(
    val dispatcher: MainHandlerDispatcher,
    task: ResumeTask,
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    val task: Runnable = task

    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(task)
    }
}
