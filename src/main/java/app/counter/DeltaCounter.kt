/*
 * Mutable holder of one Int count, starting at zero; equality follows count.
 */
package app.counter

internal data class DeltaCounter(
    var count: Int = 0,
)
