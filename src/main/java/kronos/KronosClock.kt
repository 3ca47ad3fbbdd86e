/*
 * A time reader that adds a shutdown call.
 */
package kronos

public interface KronosClock : TimeReader {

    override fun getCurrentTimeMs(): Long

    public fun shutdown()
}
