// Stand-in for Datadog 1.x's GlobalRum: the RUM monitor, which here writes to the platform log.
package com.datadog.android.rum

object GlobalRum {
    private val monitor = RumMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor
}
