/*
 * Suspend function object usable as a lambda that packs five values into a Tuple5, in argument
 * order.
 */
package app.common.util

internal object QuintupleFactory : suspend (Any?, Any?, Any?, Any?, Any?) -> Tuple5<Any?, Any?, Any?, Any?, Any?> {
    override suspend operator fun invoke(
        v1: Any?,
        v2: Any?,
        v3: Any?,
        v4: Any?,
        v5: Any?,
    ) = Tuple5(v1, v2, v3, v4, v5)
}
