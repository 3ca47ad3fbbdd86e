package app.functions

/**
 * Three-argument function type; its method is N, not invoke.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    public fun N(p1: P1, p2: P2, p3: P3): R
}
