/*
 * Supplies the current time as milliseconds since the Unix epoch.
 */
package app.time

interface EpochSource {
    fun epochMillis(): Long
}
