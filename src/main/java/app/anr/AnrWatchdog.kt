/*
 * Watches a looper from a background thread and reports stalls to Datadog RUM. Each pass posts a
 * ResponseSignal through the handler and waits up to 5000 ms for the looper to run it; running it
 * sets notified and wakes the waiting thread. Passes are 500 ms apart. The loop ends on interrupt,
 * when stopped is set, or when the handler refuses the post.
 */
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package app.anr

import android.os.Handler
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource

internal class AnrWatchdog(
    private val handler: Handler,
) : Runnable {
    private val pollIntervalMs = 500L
    private val timeoutMs = 5000L
    var stopped: Boolean = false

    private class ResponseSignal : Runnable {
        var notified: Boolean = false

        @Synchronized
        override fun run() {
            notified = true
            (this as Object).notifyAll()
        }
    }

    override fun run() {
        while (!Thread.interrupted()) {
            // Checked only between passes, so setting it takes effect after the current wait or
            // sleep ends.
            if (stopped) {
                return
            }
            try {
                val signal = ResponseSignal()

                synchronized(signal) {
                    val acceptedRequest = handler.post(signal)
                    if (!acceptedRequest) {
                        return
                    }

                    (signal as Object).wait(timeoutMs)

                    // Example: on a 7 s stall, one report is sent at 5 s, then the plain wait
                    // below holds until the signal runs at 7 s, so each stall yields a single
                    // report.
                    if (!signal.notified) {
                        GlobalRum.get().addError(
                            message = "Application Not Responding",
                            source = RumErrorSource.SOURCE,
                            throwable = AnrException(handler.looper.thread),
                            attributes = emptyMap(),
                        )

                        // Block until the looper finally runs the signal
                        (signal as Object).wait()
                    }
                }

                if (pollIntervalMs > 0L) {
                    Thread.sleep(pollIntervalMs)
                }
            } catch (e: InterruptedException) {
                break
            }
        }
    }
}
