package app.android.dispatch

import kotlinx.coroutines.l_2
import kotlinx.coroutines.m_2

class ResumeTask(
    continuation: m_2<Unit>,
    val dispatcher: MainHandlerDispatcher,
) : Runnable {
    val continuation: l_2<Unit> = continuation

    override fun run() {
        // Resuming runs inside with(continuation), so u resolves with the continuation as
        // receiver.
        with(continuation) { dispatcher.u(Unit) }
    }
}
