/*
 * Holds a mutable, initially null slot for a triple of reflected methods, each nullable, plus an
 * all-null EMPTY triple.
 */
package app.coroutines

import java.lang.reflect.Method

internal object DebugMetadataCache {
    class MethodRefs(
        @JvmField val moduleMethod: Method?,
        @JvmField val fileMethod: Method?,
        @JvmField val lineMethod: Method?
    )

    @JvmField
    var cachedMethods: MethodRefs? = null

    @JvmField
    val EMPTY = MethodRefs(null, null, null)
}
