/*
 * Reads a current time and an elapsed time, both as Long milliseconds.
 */
package kronos

public interface TimeReader {
    public fun getCurrentTimeMs(): Long
    public fun getElapsedTimeMs(): Long
}
