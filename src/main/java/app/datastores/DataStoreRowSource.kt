package app.datastores

import app.common.util.Result
import crypto.CryptoResult

/**
 * Converts between row values and their stored form.
 *
 * @param T
 */
interface DataStoreRowSource<T> {
    /**
     * Callers such as UpdateAction branch on Success or Failure.
     */
    fun readValue(value: T): Result<CryptoResult, String>
    fun readKey(serialized: String): Result<CryptoResult, T?>

}
