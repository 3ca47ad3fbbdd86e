package app.datastores

import app.common.util.Result

/**
 * Converts between row values and their stored form.
 *
 * @param T
 */
interface DataStoreRowSource<T> {
    /**
     * Callers such as UpdateAction branch on Success or Failure.
     */
    fun readValue(value: Any): Result
    fun readKey(key: String): Result

}
