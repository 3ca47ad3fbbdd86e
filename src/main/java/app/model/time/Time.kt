/*
 * Pairs wall-clock millis with monotonic nanoTime, both captured at construction unless passed.
 */
package app.model.time

data class Time(
    val timestamp: Long = System.currentTimeMillis(),
    val nanoTime: Long = System.nanoTime(),
)
