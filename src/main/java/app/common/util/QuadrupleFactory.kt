/*
 * Suspend function object that packs four values into a Tuple4, in argument order.
 */
package app.common.util

internal object QuadrupleFactory : suspend (Any?, Any?, Any?, Any?) -> Tuple4<Any?, Any?, Any?, Any?> {
    override suspend operator fun invoke(
        v1: Any?,
        v2: Any?,
        v3: Any?,
        v4: Any?,
    ) = Tuple4(v1, v2, v3, v4)
}
