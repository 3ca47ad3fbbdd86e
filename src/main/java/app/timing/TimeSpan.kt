/*
 * Plain holder of start and end values, with no ordering enforced between them.
 */
package app.timing

class TimeSpan(
    val start: Long,
    val end: Long
)
