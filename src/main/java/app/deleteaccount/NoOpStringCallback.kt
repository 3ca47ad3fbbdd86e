package app.deleteaccount

/**
 * Singleton string callback that accepts any text and does nothing.
 */
object NoOpStringCallback : (String) -> Unit {
    override fun invoke(other: String) { }
}
