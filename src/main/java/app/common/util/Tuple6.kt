/*
 * Six values of independent types kept together, as combineToTuple6 returns them.
 */
package app.common.util

data class Tuple6<out T1, out T2, out T3, out T4, out T5, out T6>(
    val first: T1,
    val second: T2,
    val third: T3,
    val fourth: T4,
    val fifth: T5,
    val sixth: T6,
)
