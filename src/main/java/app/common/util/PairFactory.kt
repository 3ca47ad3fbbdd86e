/*
 * Suspend function object that packs two values into a Pair.
 */
package app.common.util

internal object PairFactory : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend operator fun invoke(v1: Any?, v2: Any?) = Pair(v1, v2)
}
