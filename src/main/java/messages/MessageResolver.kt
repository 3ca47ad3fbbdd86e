/*
 * Declares string encryption and decryption, each returning a Result over Throwable and String.
 */
package messages

import app.common.util.Result

interface MessageResolver {
    fun encrypt(message: String): Result<Throwable, String>
    fun decrypt(message: String): Result<Throwable, String>
}
