package app.functions

/**
 * Four-argument function type; its method is b0, not invoke.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public fun b0(p1: P1, p2: P2, p3: P3, p4: P4): R
}
