/*
 * Encrypts and decrypts strings with a Tink AEAD primitive whose keyset lives in shared
 * preferences under an Android Keystore master key. The primitive is built lazily on first use by
 * either method. encrypt yields Base64 of the ciphertext and decrypt reverses that path, and both
 * report errors as Failure rather than throwing.
 */
package app.crypto

import android.content.Context
import android.util.Base64
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import messages.MessageResolver
import strings.readString

class KeystoreCipher(val context: Context) : MessageResolver {

    /**
     * AEAD types are registered before the keyset is built. The four readString values are the
     * keyset name, preference file, key template and master key URI that Tink's builder takes.
     */
    private val aead by lazy {
        AeadConfig.register()
        val keysetHandle = AndroidKeysetManager.Builder()
            .withSharedPref(
                context,
                readString(-424465661944L),
                readString(-480300236792L)
            )
            .withKeyTemplate(KeyTemplates.get(readString(-527544877048L)))
            .withMasterKeyUri(readString(-574789517304L))
            .build()
            .keysetHandle
        keysetHandle.getPrimitive(Aead::class.java)
    }

    override fun encrypt(message: String): Result<Throwable, String> {
        return try {
            val plaintext = message.toByteArray(Charsets.UTF_8)
            // No associated data is bound here, so decrypt must also pass null or authentication
            // fails.
            val ciphertext = aead.encrypt(plaintext, null)

            // Base64.DEFAULT may add line breaks; decrypt decodes with the same flag.
            Success(Base64.encodeToString(ciphertext, Base64.DEFAULT))
        } catch (e: Throwable) {
            Failure(e)
        }
    }

    override fun decrypt(message: String): Result<Throwable, String> {
        return try {
            val ciphertext = Base64.decode(message, Base64.DEFAULT)
            val plaintext = aead.decrypt(ciphertext, null)

            Success(String(plaintext, Charsets.UTF_8))
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
