/*
 * Declares string put and untyped get for key-value storage implementations.
 */
package storage

interface KeyValueStore {
    fun put(key: String, value: String)
    fun get(key: String): Any?
}
