/*
 * Adapts a TimeProvider to EpochSource by returning its currentTimeMillis value unchanged.
 */
package app.time

import clock.TimeProvider

class DelegatingEpochSource(
    private val source: TimeProvider
) : EpochSource {
    override fun epochMillis(): Long {
        return source.currentTimeMillis()
    }
}
