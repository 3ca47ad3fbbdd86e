package app.weltelor

/**
 * A shared callback that does nothing, used when no real action exists.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
