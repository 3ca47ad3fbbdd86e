/*
 * Four values of independent types kept together, as combineFlowsOf4 emits them.
 */
package app.common.util

data class Tuple4<out T1, out T2, out T3, out T4>(
    val first: T1,
    val second: T2,
    val third: T3,
    val fourth: T4,
)
