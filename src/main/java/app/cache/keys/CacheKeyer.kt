/*
 * Declares the contract for turning an item into a cache key string.
 */
package app.cache.keys

import coil.request.Options

interface CacheKeyer<T : Any> {
    fun key(item: T, options: Options): String
}
