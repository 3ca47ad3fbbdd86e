/*
 * Single-thread scheduled executor that, after each task ends, passes the task, its Throwable if
 * any, and the logger to l7_2.E.
 */
package app.executor

import app.sdk.Logger2
import app.sdk.logging.DefaultLogger
import com.google.android.gms.internal.firebase_auth_api.l7_2
import java.util.concurrent.ScheduledThreadPoolExecutor

class LoggingScheduledExecutor(logger: DefaultLogger) : ScheduledThreadPoolExecutor(1) {
    private val logger: Logger2 = logger

    override fun afterExecute(r: Runnable, t: Throwable?) {
        super.afterExecute(r, t)
        l7_2.E(r, t, this.logger)
    }
}
