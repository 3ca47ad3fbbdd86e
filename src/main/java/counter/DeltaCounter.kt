/*
 * Mutable count starting at zero, compared by value as a data class.
 */
package counter

data class DeltaCounter(var count: Int = 0)
