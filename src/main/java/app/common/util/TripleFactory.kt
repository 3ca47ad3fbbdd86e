/*
 * Suspend function object that packs three values into a Triple.
 */
package app.common.util

internal object TripleFactory : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend operator fun invoke(v1: Any?, v2: Any?, v3: Any?) = Triple(v1, v2, v3)
}
