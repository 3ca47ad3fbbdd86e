/*
 * Keeps three encrypted, persisted rows of upload data in one shared store and serves them through
 * SyncRepository. Each row has its own DataStoreRowSource. On write, a value goes to JSON and then
 * to encrypted text. On read, stored text is decrypted and then parsed back into the value. A
 * failure in either chain comes back as a Failure carrying a CryptoResult instead of an exception.
 * The public methods only route calls: Booleans pick a payload row, flushes write null, and the
 * event methods use the event row.
 */
package app.sync

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.upload.PostUploadSignedUrl
import app.data.upload.UploadSignedImageUrl
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Each instance builds its own rows and helpers in init; the context is used only there, to open
 * the shared store.
 */
class SyncRepositoryImpl(context: Context) : SyncRepository {
    /**
     * Row that sendPayload writes when priority is true, that pollPayload reads when useSecondary
     * is true, and that flushPayloads clears.
     */
    val payloadQueue: DataStoreRow<UploadSignedImageUrl>

    /**
     * Row that sendPayload writes when priority is false, that pollPayload reads when useSecondary
     * is false, and that flushConfigs clears.
     */
    val fallbackQueue: DataStoreRow<UploadSignedImageUrl>

    /**
     * Row for PostUploadSignedUrl values: sendEvent writes it, drainEvent reads it and flushEvents
     * clears it.
     */
    val eventQueue: DataStoreRow<PostUploadSignedUrl>

    /**
     * The three vals are assigned here because each needs the shared store and its own helpers,
     * and Kotlin requires all three to be set before the constructor returns.
     */
    init {
        // All three queues share one store.
        val dataStore = i_2.g(context, "cfzvghbxnscxiu")

        // The three run blocks differ only in the value type and the first DataStoreRow argument,
        // so a change to the encode or decode steps must be made in all three to keep them alike.
        payloadQueue = run {
            // Each block makes a fresh holder and takes from it the JSON converter, the
            // encrypt/decrypt engine, the scope and the service client.
            val holder = KoinComponentHolder()
            val jsonConverter = holder.getProvider()
            val cryptoEngine = holder.getNetwork()
            // This source is where the row's value is turned into stored text and back;
            // DataStoreRow receives it as its last argument.
            val source = object : DataStoreRowSource<UploadSignedImageUrl> {
                // Serializes the value to JSON, then encrypts it.
                override fun readValue(o: UploadSignedImageUrl): Result<CryptoResult, String> {
                    // Serialization errors are caught as Throwable and kept as a Failure, so this
                    // step hands any error to the mapping below instead of throwing it.
                    val jsonResult: Result<Throwable, String> = try {
                        Success(
                            jsonConverter.encodeToString(
                                jsonConverter.serializersModule.serializer(typeOf<UploadSignedImageUrl>()), o
                            )
                        )
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    // Re-types the result so both steps share the CryptoResult error type. A
                    // serialization failure e becomes Failure(CryptoResult.EncodingError(e)), and
                    // the JSON text passes through unchanged.
                    val encodedResult: Result<CryptoResult, String> = when (jsonResult) {
                        is Success -> Success(jsonResult.value)
                        is Failure -> Failure(CryptoResult.EncodingError(jsonResult.error))
                    }
                    // Encryption runs only on JSON text, and an encrypt failure is wrapped as
                    // CryptoResult.CryptoError. An earlier EncodingError is returned as it is, so
                    // encrypt is never called for a value that failed to serialize.
                    return when (encodedResult) {
                        is Success -> when (val encryptResult = cryptoEngine.encrypt(encodedResult.value)) {
                            is Success -> Success(encryptResult.value)
                            is Failure -> Failure(CryptoResult.CryptoError(encryptResult.error))
                        }
                        is Failure -> encodedResult
                    }
                }

                // Decrypts the stored string, then parses it from JSON.
                override fun readKey(key: String): Result<CryptoResult, UploadSignedImageUrl?> {
                    // An empty stored string stands for no value. readKey("") returns
                    // Success(null) without calling decrypt, so an empty row reads as null rather
                    // than as a decrypt error.
                    if (key.isEmpty()) return Success(null)
                    // A decrypt failure becomes CryptoResult.CryptoError, the same error type
                    // readValue uses when encryption fails.
                    val decryptResult: Result<CryptoResult, String> = when (val decrypted = cryptoEngine.decrypt(key)) {
                        is Success -> Success(decrypted.value)
                        is Failure -> Failure(CryptoResult.CryptoError(decrypted.error))
                    }
                    // Parsing runs only on text that decrypted successfully; a decrypt Failure is
                    // returned unchanged.
                    return when (decryptResult) {
                        is Success -> {
                            // Parse exceptions are caught here and reported below as
                            // CryptoResult.EncodingError. That keeps malformed decrypted JSON
                            // apart from failed decryption, which is a CryptoError.
                            val decoded: Result<Throwable, UploadSignedImageUrl?> = try {
                                Success(jsonConverter.decodeFromString<UploadSignedImageUrl>(decryptResult.value))
                            } catch (e: Throwable) {
                                Failure(e)
                            }
                            when (decoded) {
                                is Success -> Success(decoded.value)
                                is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                            }
                        }
                        is Failure -> decryptResult
                    }
                }
            }
            // Builds the payloadQueue row on the shared store, using this block's scope, service
            // client and source.
            DataStoreRow("ecnslcsd", holder.getScope(), dataStore, holder.getServiceClient(), source)
        }

        // Same steps as the payloadQueue block, with its own holder, converter and engine, for the
        // row behind fallbackQueue.
        fallbackQueue = run {
            val holder = KoinComponentHolder()
            val jsonConverter = holder.getProvider()
            val cryptoEngine = holder.getNetwork()
            val source = object : DataStoreRowSource<UploadSignedImageUrl> {
                // Serializes the value to JSON, then encrypts it.
                override fun readValue(o: UploadSignedImageUrl): Result<CryptoResult, String> {
                    val jsonResult: Result<Throwable, String> = try {
                        Success(
                            jsonConverter.encodeToString(
                                jsonConverter.serializersModule.serializer(typeOf<UploadSignedImageUrl>()), o
                            )
                        )
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    val encodedResult: Result<CryptoResult, String> = when (jsonResult) {
                        is Success -> Success(jsonResult.value)
                        is Failure -> Failure(CryptoResult.EncodingError(jsonResult.error))
                    }
                    return when (encodedResult) {
                        is Success -> when (val encryptResult = cryptoEngine.encrypt(encodedResult.value)) {
                            is Success -> Success(encryptResult.value)
                            is Failure -> Failure(CryptoResult.CryptoError(encryptResult.error))
                        }
                        is Failure -> encodedResult
                    }
                }

                // Decrypts the stored string, then parses it from JSON.
                override fun readKey(key: String): Result<CryptoResult, UploadSignedImageUrl?> {
                    // As in payloadQueue, an empty stored string reads as Success(null) before
                    // decrypt is tried.
                    if (key.isEmpty()) return Success(null)
                    val decryptResult: Result<CryptoResult, String> = when (val decrypted = cryptoEngine.decrypt(key)) {
                        is Success -> Success(decrypted.value)
                        is Failure -> Failure(CryptoResult.CryptoError(decrypted.error))
                    }
                    return when (decryptResult) {
                        is Success -> {
                            val decoded: Result<Throwable, UploadSignedImageUrl?> = try {
                                Success(jsonConverter.decodeFromString<UploadSignedImageUrl>(decryptResult.value))
                            } catch (e: Throwable) {
                                Failure(e)
                            }
                            when (decoded) {
                                is Success -> Success(decoded.value)
                                is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                            }
                        }
                        is Failure -> decryptResult
                    }
                }
            }
            // Builds the fallbackQueue row on the same shared store as payloadQueue, but with a
            // different first argument.
            DataStoreRow("dzpcoekodc", holder.getScope(), dataStore, holder.getServiceClient(), source)
        }

        // Same encode and decode chain as above, typed for PostUploadSignedUrl, so the serializer
        // lookup and decodeFromString both use that type.
        eventQueue = run {
            val holder = KoinComponentHolder()
            val jsonConverter = holder.getProvider()
            val cryptoEngine = holder.getNetwork()
            val source = object : DataStoreRowSource<PostUploadSignedUrl> {
                // Serializes the value to JSON, then encrypts it.
                override fun readValue(o: PostUploadSignedUrl): Result<CryptoResult, String> {
                    val jsonResult: Result<Throwable, String> = try {
                        Success(
                            jsonConverter.encodeToString(
                                jsonConverter.serializersModule.serializer(typeOf<PostUploadSignedUrl>()), o
                            )
                        )
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    val encodedResult: Result<CryptoResult, String> = when (jsonResult) {
                        is Success -> Success(jsonResult.value)
                        is Failure -> Failure(CryptoResult.EncodingError(jsonResult.error))
                    }
                    return when (encodedResult) {
                        is Success -> when (val encryptResult = cryptoEngine.encrypt(encodedResult.value)) {
                            is Success -> Success(encryptResult.value)
                            is Failure -> Failure(CryptoResult.CryptoError(encryptResult.error))
                        }
                        is Failure -> encodedResult
                    }
                }

                // Decrypts the stored string, then parses it from JSON.
                override fun readKey(key: String): Result<CryptoResult, PostUploadSignedUrl?> {
                    // Empty text yields Success(null) here without decrypting, as in the payload
                    // rows.
                    if (key.isEmpty()) return Success(null)
                    val decryptResult: Result<CryptoResult, String> = when (val decrypted = cryptoEngine.decrypt(key)) {
                        is Success -> Success(decrypted.value)
                        is Failure -> Failure(CryptoResult.CryptoError(decrypted.error))
                    }
                    return when (decryptResult) {
                        is Success -> {
                            val decoded: Result<Throwable, PostUploadSignedUrl?> = try {
                                Success(jsonConverter.decodeFromString<PostUploadSignedUrl>(decryptResult.value))
                            } catch (e: Throwable) {
                                Failure(e)
                            }
                            when (decoded) {
                                is Success -> Success(decoded.value)
                                is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                            }
                        }
                        is Failure -> decryptResult
                    }
                }
            }
            // Builds the eventQueue row on the shared store with this block's source.
            DataStoreRow("sdsdsaaaw", holder.getScope(), dataStore, holder.getServiceClient(), source)
        }
    }

    /**
     * Passes the event straight to eventQueue.set and performs no checks of its own.
     */
    override suspend fun sendEvent(signedUrl: PostUploadSignedUrl) {
        eventQueue.set(signedUrl)
    }

    /**
     * priority true writes payloadQueue and false writes fallbackQueue. pollPayload(true) later
     * reads back the row written with priority true.
     */
    override suspend fun sendPayload(payload: UploadSignedImageUrl, priority: Boolean) {
        if (priority) payloadQueue.set(payload) else fallbackQueue.set(payload)
    }

    /**
     * Every flush method clears its row by writing null; this one clears only eventQueue.
     */
    override suspend fun flushEvents() {
        eventQueue.set(null)
    }

    /**
     * Clears payloadQueue, the row written with priority true, and leaves fallbackQueue as it is.
     */
    override suspend fun flushPayloads() {
        payloadQueue.set(null)
    }

    /**
     * Clears fallbackQueue, the row that sendPayload writes when priority is false.
     */
    override suspend fun flushConfigs() {
        fallbackQueue.set(null)
    }

    /**
     * Returns what eventQueue.get yields, which may be null. This method writes nothing itself;
     * clearing the row is left to flushEvents.
     */
    override suspend fun drainEvent(): PostUploadSignedUrl? = eventQueue.get()

    /**
     * useSecondary true reads payloadQueue, the row sendPayload fills when priority is true; false
     * reads fallbackQueue.
     */
    override suspend fun pollPayload(useSecondary: Boolean): UploadSignedImageUrl? =
        if (useSecondary) payloadQueue.get() else fallbackQueue.get()
}
