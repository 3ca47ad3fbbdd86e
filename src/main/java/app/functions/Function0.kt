package app.functions

/**
 * Zero-argument function type with an operator invoke.
 */
interface Function0<out R> : Function<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}
