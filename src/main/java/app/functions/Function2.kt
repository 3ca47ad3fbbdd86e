package app.functions

/**
 * Two-argument function type; its method is z0, not invoke.
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public fun z0(p1: P1, p2: P2): R
}
