/*
 * Thread pool executor with one core thread that passes each finished task, its Throwable if any,
 * and the logger to l7_2.E.
 */
package app.executor

import app.sdk.Logger2
import app.sdk.logging.DefaultLogger
import com.google.android.gms.internal.firebase_auth_api.l7_2
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * With a blocking deque as queue, threads beyond the single core thread are created only when the
 * queue refuses a task.
 */
class LoggingThreadPoolExecutor(
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit?,
    workQueue: LinkedBlockingDeque<Runnable>?,
    logger: DefaultLogger,
) : ThreadPoolExecutor(
    1, maximumPoolSize, keepAliveTime, unit, workQueue
) {
    private val logger: Logger2 = logger

    override fun afterExecute(r: Runnable, t: Throwable?) {
        super.afterExecute(r, t)
        l7_2.E(r, t, this.logger)
    }
}
