package experiments

/** One A/B test value as the experiment service sends it, as text. */
class Timestamp(private val value: String) {
    fun asBoolean(): Boolean = value.toBoolean()
}
