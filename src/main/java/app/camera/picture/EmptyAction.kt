package app.camera.picture

/**
 * Action that does nothing.
 */
object EmptyAction : () -> Unit {
    /**
     * Stands in wherever a callback is required but nothing should happen.
     */
    override fun invoke() {
        // Do nothing
    }
}
