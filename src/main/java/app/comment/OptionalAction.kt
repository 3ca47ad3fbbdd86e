package app.comment

/**
 * Wraps a nullable callback as a non-null () -> Unit; null makes invocation do nothing.
 */
internal class OptionalAction(val onClick: (() -> Unit)?) : () -> Unit {
    /**
     * Invokes the wrapped click callback if present, or performs no operation otherwise.
     *
     * If the callback is null, invocation has no effect.
     */
    override fun invoke() {
        onClick?.invoke()
    }
}
