/*
 * Creates a thread for each Runnable, each named "kronos-android"; threads are returned unstarted.
 */
package app.clock

import java.util.concurrent.ThreadFactory

object KronosThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Thread(r, "kronos-android")
    }
}
