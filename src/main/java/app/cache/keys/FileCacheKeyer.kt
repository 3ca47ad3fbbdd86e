/*
 * Keys a file by its path, optionally followed by its modification time.
 */
package app.cache.keys

import coil.request.Options
import java.io.File

class FileCacheKeyer(
    private val includeModified: Boolean,
) : CacheKeyer<File> {
    override fun key(item: File, options: Options): String {
        return if (includeModified) {
            // A rewritten file gets a new key, and a missing file gives path:0.
            item.path + ':' + item.lastModified()
        } else {
            item.path
        }
    }
}
