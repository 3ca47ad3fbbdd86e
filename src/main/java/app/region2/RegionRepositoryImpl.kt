/*
 * Persists one Regions value in a DataStoreRow, turning it into text by JSON serialization and
 * then encryption through a MessageResolver, and back by decryption and then JSON parsing. The
 * constructor wires the row from dependencies taken from a KoinComponentHolder. Saves replace the
 * value through RegionProvider, and reads are exposed as a RegionFlow over the row's state.
 * Encoding and crypto failures come back as CryptoResult variants instead of being thrown.
 */
package app.region2

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.region4.Regions
import crypto.CryptoResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver

class RegionRepositoryImpl(context: Context) : RegionRepository {
    private val dataStore: DataStoreRow<Regions>

    init {
        val store = i_2.g(context, "sfsspisdjgsdgds")
        val holder = KoinComponentHolder()
        val jsonConverter = holder.getProvider().json
        val i = holder.getNetwork()
        val mapper = RegionResultMapper(i, jsonConverter)
        dataStore = DataStoreRow("dsfdspfjp", holder.getScope(), store, holder.getServiceClient(), mapper)
    }

    override suspend fun saveRegion(region: Regions) {
        // RegionProvider ignores the value it is handed, so the stored value becomes region
        // whatever was there before.
        dataStore.update(RegionProvider(region))
    }

    override suspend fun fetchRegion(): Boolean {
        // The result is whatever the row's isEmpty reports, not the outcome of a fetch.
        return dataStore.isEmpty()
    }

    override fun get() = RegionFlow(dataStore.state)

    private class RegionResultMapper(
        private val i: MessageResolver,
        private val jsonConverter: Json
    ) : DataStoreRowSource<Regions> {
        // Serializes the region to JSON, then encrypts the result.
        override fun readValue(data: Regions): Result<CryptoResult, String> {
            return when (val encoded = encode(data)) {
                is Success -> {
                    // Encryption errors become CryptoError, kept apart from the EncodingError
                    // returned when serialization fails.
                    i.encrypt(encoded.value).let { encrypted ->
                        when (encrypted) {
                            is Success -> Success(encrypted.value)
                            is Failure -> Failure(CryptoResult.CryptoError(encrypted.value))
                        }
                    }
                }
                is Failure -> {
                    Failure(CryptoResult.EncodingError(encoded.value))
                }
            }
        }

        // Decrypts the stored text, then parses the region from JSON; empty text means no region.
        override fun readKey(key: String): Result<CryptoResult, Regions?>  =
            if(key.isEmpty()){
                Success(null)
            }else{
                // Decryption runs first, so a decrypt failure becomes CryptoError and JSON parsing
                // is skipped.
                when (val decrypted = i.decrypt(key)) {
                    is Success -> {
                        decode(decrypted.value).let { result ->
                            when (result) {
                                is Success -> Success(result.value)
                                is Failure -> Failure(CryptoResult.EncodingError(result.value))
                            }
                        }
                    }
                    is Failure -> {
                        Failure(CryptoResult.CryptoError(decrypted.value))
                    }
                }
            }


        @Suppress("BlockingMethodInNonBlockingContext")
        private fun encode(region: Regions): Result<Throwable, String> =
            try {
                // Any Throwable from serialization is caught and returned as a Failure.
                Success(jsonConverter.encodeToString(region))
            } catch (e: Throwable) {
                Failure(e)
            }



        @Suppress("BlockingMethodInNonBlockingContext")
        private fun decode(encryptedRegion: String): Result<Throwable, Regions?> =
            try {
                // A successful parse always gives a non-null Regions, so null reaches callers only
                // from readKey's empty-text branch.
                Success(jsonConverter.decodeFromString<Regions>(encryptedRegion))
            } catch (e: Throwable) {
                Failure(e)
            }
    }
}
