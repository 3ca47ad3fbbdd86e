/*
 * Holds two batching limits, maxLength and flushAfterMs, as unchecked Ints.
 */
package app.settings2

data class BatchSettings(val maxLength: Int, val flushAfterMs: Int)
