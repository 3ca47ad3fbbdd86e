/*
 * Builds encrypted JSON-backed preference rows. dataStoreRow wires a JsonRowSource, with services
 * taken from a KoinComponentHolder, into a DataStoreRow. For writing, readValue serializes a value
 * and then encrypts it. For reading, readKey decrypts and then decodes. Each failing step is
 * turned into a CryptoResult failure.
 */
package app.mypost.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import json.JsonConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import messages.MessageResolver

/** The named preferences store (filesDir/datastore/[name].preferences_pb). */
internal fun openDataStore(context: Context, name: String): DataStore<Preferences> = i_2.g(context, name)

/**
 * A row of [store] under [key] holding one T, written as JSON and encrypted with the app's
 * MessageResolver, as the app's other stored rows are.
 */
internal inline fun <reified T> dataStoreRow(store: DataStore<Preferences>, key: String): DataStoreRow<T> {
    // Every row gets a new KoinComponentHolder. By JsonRowSource's parameter order, getProvider
    // supplies the JsonConverter and getNetwork the MessageResolver.
    val holder = KoinComponentHolder()
    // serializer<T>() needs a reified T, which is why dataStoreRow is inline.
    val source = JsonRowSource(serializer<T>(), holder.getProvider(), holder.getNetwork())
    return DataStoreRow(key, holder.getScope(), store, holder.getServiceClient(), source)
}

internal class JsonRowSource<T>(
    private val serializer: KSerializer<T>,
    private val jsonConverter: JsonConverter,
    private val messages: MessageResolver,
) : DataStoreRowSource<T> {

    /**
     * An exception thrown while encoding becomes EncodingError, and a failed encryption becomes
     * CryptoError wrapping the resolver's failure value, so callers handle a single Result type.
     */
    override fun readValue(value: T): Result<CryptoResult, String> {
        val json = try {
            jsonConverter.encodeToString(serializer, value)
        } catch (cause: Throwable) {
            return Failure(CryptoResult.EncodingError(cause))
        }
        return when (val encrypted = messages.encrypt(json)) {
            is Success -> Success(encrypted.value)
            is Failure -> Failure(CryptoResult.CryptoError(encrypted.value))
        }
    }

    /**
     * Undoes readValue in reverse order: decrypt first, then decode the JSON into T.
     */
    override fun readKey(serialized: String): Result<CryptoResult, T?> {
        // An empty stored string returns Success(null) before the resolver is called, so an unset
        // row yields null instead of a failure.
        if (serialized.isEmpty()) return Success(null)
        val json = when (val decrypted = messages.decrypt(serialized)) {
            is Success -> decrypted.value
            is Failure -> return Failure(CryptoResult.CryptoError(decrypted.value))
        }
        // Catching Throwable also covers malformed or mismatched JSON, which is reported as
        // EncodingError.
        return try {
            Success(jsonConverter.decode(serializer, json))
        } catch (cause: Throwable) {
            Failure(CryptoResult.EncodingError(cause))
        }
    }
}
