/*
 * Single-method logging contract; every argument except message is nullable, so implementations
 * must handle absent values.
 */
package app.util

import java.util.HashSet
import java.util.LinkedHashMap

interface Logger2 {
    /**
     * Handles a log event.
     */
    fun log(
            message: String,
            cause: Throwable?,
            context: LinkedHashMap<String, Any?>?,
            audiences: HashSet<*>?,
            samplingRate: Long?,
    )
}
