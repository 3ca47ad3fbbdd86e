/*
 * Suspending contract to put a string, read one back as nullable, and clear the store.
 */
package app.secure

interface SecureStore {
    suspend fun put(value: String): Any
    suspend fun getAll(): String?
    suspend fun clearAll()
}
