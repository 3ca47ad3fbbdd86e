/*
 * Holds a start and a duration for each network phase of a resource load. Any phase that is not
 * set stays 0.
 */
package app.timing2

data class ResourceTiming(
    val dnsStart: Long = 0L,
    val dnsDuration: Long = 0L,
    val connectStart: Long = 0L,
    val connectDuration: Long = 0L,
    val sslStart: Long = 0L,
    val sslDuration: Long = 0L,
    val firstByteStart: Long = 0L,
    val firstByteDuration: Long = 0L,
    val downloadStart: Long = 0L,
    val downloadDuration: Long = 0L
)
