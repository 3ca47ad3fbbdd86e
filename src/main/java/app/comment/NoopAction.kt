package app.comment

/**
 * One shared instance keeps the default onFocusChanged the same object every call.
 */
internal class NoopAction : () -> Unit {
    /**
     * Invokes the no-op action.
     */
    override fun invoke(): Unit = Unit

    companion object{
        /**
         * A single, shareable instance of the no-operation action.
         */
        val Instance = NoopAction()
    }
}
