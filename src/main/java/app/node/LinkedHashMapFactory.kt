package app.node

/**
 * Creates a new, empty [LinkedHashMap].
 */
val LinkedHashMapFactory: () -> LinkedHashMap<*, *> = { LinkedHashMap<Any?, Any?>() }
