package app.deleteaccount

/**
 * Singleton string callback whose invoke ignores the text and returns.
 */
object NoOpTextCallback : (String) -> Unit {
    override fun invoke(txt: String) { }
}
