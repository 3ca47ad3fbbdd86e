package app.review.store

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver
import kotlinx.datetime.Instant

/**
 * Persists whether the review was displayed and when, as two rows in one shared key-value store.
 */
class LocalReviewDataStore(context: Context) {
    val displayedFlagCache: DataStoreRow<Boolean>
    val timestampCache: DataStoreRow<Long>

    init {
        // Both rows live in this store, so their keys must stay distinct.
        val keyValueStore = i_2.g(context, "rtfyvghbj")

        val flagHolder = KoinComponentHolder()
        val flagJson = flagHolder.getProvider().json
        val flagResolver = flagHolder.getNetwork()
        val flagCodec = BooleanStoreCodec(flagResolver, flagJson)
        displayedFlagCache = DataStoreRow("iuhbns", flagHolder.getScope(), keyValueStore, flagHolder.getServiceClient(), flagCodec)

        // The timestamp row takes its scope, config, JSON and resolver from a separate holder.
        val timestampHolder = KoinComponentHolder()
        val timestampJson = timestampHolder.getProvider().json
        val timestampResolver = timestampHolder.getNetwork()
        val timestampCodec = LongStoreCodec(timestampResolver, timestampJson)
        timestampCache = DataStoreRow("zdkdpp", timestampHolder.getScope(), keyValueStore, timestampHolder.getServiceClient(), timestampCodec)
    }

    // Returns null when no time has been stored yet.
    suspend fun getLastTimeDisplayedReview(): Instant? {
        val timestamp = timestampCache.get()
        return if (timestamp == null) null else Instant.fromEpochMilliseconds(timestamp)
    }

    suspend fun saveTimestamp(millis: Long) {
        timestampCache.set(millis)
    }

    /** Null clears the flag. */
    suspend fun isDisplayedFlag(value: Boolean?) {
        displayedFlagCache.set(value)
    }

    suspend fun readDisplayedFlag(): Boolean? = displayedFlagCache.get()
}

/*
 * Converts Boolean values to the stored string form (JSON, then the resolver)
 * and back.
 */
private class BooleanStoreCodec(
    private val messageResolver: MessageResolver,
    private val json: Json
) : DataStoreRowSource<Boolean> {

    /**
     * Despite its name, this writes: it turns a Boolean into the stored string, e.g. true becomes
     * JSON "true" before the resolver.
     */
    override fun readValue(value: Boolean): Result<CryptoResult, String> {
        // Encode the value as a JSON string.
        val serialized: Result<Throwable, String> = try {
            Success(json.encodeToString(value))
        } catch (e: Throwable) {
            Failure(e)
        }
        // Serializer errors map to EncodingError and resolver errors to CryptoError, so callers
        // can tell the two stages apart.
        val plainJson: Result<CryptoResult, String> = when (serialized) {
            is Success -> Success(serialized.value)
            is Failure -> Failure(CryptoResult.EncodingError(serialized.error))
        }

        // Pass the JSON string through the resolver to get the stored form.
        return when (plainJson) {
            is Failure -> plainJson
            is Success -> when (val resolved = messageResolver.encrypt(plainJson.value)) {
                is Success -> Success(resolved.value)
                is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
            }
        }
    }

    /**
     * Reverses readValue; a written value decodes only if decrypt undoes encrypt.
     */
    override fun readKey(rawKey: String): Result<CryptoResult, Boolean?> {
        // An empty stored string holds no value.
        if (rawKey.isEmpty()) return Success(null)

        // Resolve the stored string back to plaintext JSON.
        val resolved = messageResolver.decrypt(rawKey)
        val plainJson: Result<CryptoResult, String> = when (resolved) {
            is Success -> Success(resolved.value)
            is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
        }

        // Decode the JSON string to the value.
        return when (plainJson) {
            is Failure -> plainJson
            is Success -> {
                val decoded: Result<Throwable, Boolean> = try {
                    // Any decode exception, such as JSON that is not a boolean, becomes an
                    // EncodingError instead of escaping.
                    Success(json.decodeFromString<Boolean>(plainJson.value))
                } catch (e: Throwable) {
                    Failure(e)
                }
                when (decoded) {
                    is Success -> Success(decoded.value)
                    is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                }
            }
        }
    }
}

/*
 * Converts Long values to the stored string form (JSON, then the resolver)
 * and back.
 */
private class LongStoreCodec(
    private val messageResolver: MessageResolver,
    private val json: Json
) : DataStoreRowSource<Long> {

    /**
     * Writes a Long, e.g. 1500 becomes JSON "1500" before it reaches the resolver.
     */
    override fun readValue(value: Long): Result<CryptoResult, String> {
        // Encode the value as a JSON string.
        val serialized: Result<Throwable, String> = try {
            Success(json.encodeToString(value))
        } catch (e: Throwable) {
            Failure(e)
        }
        val plainJson: Result<CryptoResult, String> = when (serialized) {
            is Success -> Success(serialized.value)
            is Failure -> Failure(CryptoResult.EncodingError(serialized.error))
        }

        // Pass the JSON string through the resolver to get the stored form.
        return when (plainJson) {
            is Failure -> plainJson
            is Success -> when (val resolved = messageResolver.encrypt(plainJson.value)) {
                is Success -> Success(resolved.value)
                is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
            }
        }
    }

    /**
     * Reverses readValue; an empty string yields null, so a missing timestamp is not treated as a
     * failure.
     */
    override fun readKey(rawKey: String): Result<CryptoResult, Long?> {
        // An empty stored string holds no value.
        if (rawKey.isEmpty()) return Success(null)

        // Resolve the stored string back to plaintext JSON.
        val resolved = messageResolver.decrypt(rawKey)
        val plainJson: Result<CryptoResult, String> = when (resolved) {
            is Success -> Success(resolved.value)
            is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
        }

        // Decode the JSON string to the value.
        return when (plainJson) {
            is Failure -> plainJson
            is Success -> {
                val decoded: Result<Throwable, Long> = try {
                    // Text that is not a whole number, or one outside the Long range, fails here
                    // and returns EncodingError.
                    Success(json.decodeFromString<Long>(plainJson.value))
                } catch (e: Throwable) {
                    Failure(e)
                }
                when (decoded) {
                    is Success -> Success(decoded.value)
                    is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                }
            }
        }
    }
}
