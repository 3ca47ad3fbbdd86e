package clock

/** The device clock, read on every call. */
fun interface TimeProvider {
    fun currentTimeMillis(): Long
}
