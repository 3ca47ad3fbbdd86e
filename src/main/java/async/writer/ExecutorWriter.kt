/*
 * Decorates a consumer so that each accepted value reaches the delegate on an executor thread
 * instead of the caller's thread.
 */
package async.writer

import app.func.Consumer
import app.sdk.Logger2
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

class ExecutorWriter<T>(
    private val delegate: Consumer<T>,
    private val executor: ExecutorService,
    private val internalLogger: Logger2,
) : Consumer<T> {

    /**
     * Returns as soon as the task is queued, so the delegate may run after this call and in
     * whatever order the executor chooses.
     */
    override fun accept(data: T) {
        try {
            executor.submit(WriteTask(data))
        } catch (notQueuedWrite: RejectedExecutionException) {
            internalLogger.logTo(
                level = Logger2.Level2.ERROR,
                to = Logger2.Audience.MAINTAINER,
                message = "Unable to schedule writing on the executor",
                throwable = notQueuedWrite,
            )
        }
    }

    /**
     * Inner class so that run can reach the outer delegate.
     */
    private inner class WriteTask(val data: T) : Runnable {
        override fun run() {
            delegate.accept(data)
        }
    }

}
