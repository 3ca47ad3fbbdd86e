/*
 * Stores key-value strings in an in-memory map; put overwrites, missing keys read null.
 */
package storage

class InMemoryKeyValueStore : KeyValueStore {
    private val storage = mutableMapOf<String, String>()
    override fun put(key: String, value: String) {
        storage[key] = value
    }
    override fun get(key: String): Any? = storage[key]
}
