/*
 * Declares filters that narrow key lists and build ordered maps, with optional limit, offset and
 * blacklist parameters.
 */
package app.query

interface ParamFilter {

    fun filterKeys(keys: List<String>): List<String>

    fun toOrderedMap(default: Map<*, *>): LinkedHashMap<*, *>

    fun toFilteredOrderedMap(
        default: Map<*, *>,
        limitParam: String? = null,
        offsetParam: String? = null,
        blacklistParam: Set<*> = emptySet<Any?>()
    ): LinkedHashMap<*, *>
}
