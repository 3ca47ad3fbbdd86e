/*
 * A Runnable that, when run, calls dispatcher.u(Unit) with its stored continuation as the
 * extension receiver.
 */
package app.android.dispatch

import kotlinx.coroutines.CancellableContinuation

class ResumeTask(
    continuation: CancellableContinuation<Unit>,
    val dispatcher: MainHandlerDispatcher,
) : Runnable {
    val continuation: CancellableContinuation<Unit> = continuation

    override fun run() {
        with(continuation) { dispatcher.u(Unit) }
    }
}
