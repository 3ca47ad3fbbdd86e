/*
 * Keeps every term in one keyed row of a local store, as a single map from code to term that is
 * turned into JSON and passed through the message resolver before writing. Reads go through the
 * row's shared state, which TermFlow narrows to one code. Saving reads the current map and writes
 * a copy with the term added or replaced. The emptiness check and clear act on the whole store
 * rather than on the row.
 */
package app.terms.data

import android.content.Context
import androidx.emoji2.text.i_2
import crypto.CryptoResult
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import app.di11.KoinComponentHolder
import app.entities.Term
import json.JsonConverter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import messages.MessageResolver
import app.common.util.Result
import app.common.util.Success
import app.common.util.runCatching

class LocalTermsDataSource (context: Context): TermsDataSource {

    private val dataStore = i_2.g(context, "hiunijun")

    /**
     * One KoinComponentHolder supplies all of the row's collaborators, including the serializer's
     * JSON converter and message resolver.
     */
    private val cache = KoinComponentHolder().let { holder ->
        DataStoreRow(
            keyName = "hiunide",
            serializer = TermsCacheSerializer(
                jsonConverter = holder.getProvider(),
                messageResolver = holder.getNetwork()
            ),
            scope = holder.getScope(),
            store = dataStore,
            logger = holder.getServiceClient(),
        )
    }

    override suspend fun isEmpty(): Boolean {
        // Takes only the first snapshot of the store, so it answers once rather than observing,
        // and any key in the store counts, not only the row's.
        return dataStore.data.map { it.asMap().isEmpty() }.first()
    }

    /**
     * No read happens here; the row's state is only collected when the returned flow is collected.
     */
    override fun term(code: String): TermFlow {
        return TermFlow(
            flow = cache.state,
            code = code
        )
    }

    override suspend fun save(term: Term) {
        cache.update {
            // A null state means nothing is stored yet, so the first save starts from an empty
            // map.
            val terms = it ?: emptyMap()
            // A term whose code is already present replaces the old entry, so saving code "a"
            // twice leaves one entry.
            terms + (term.code to term)
        }
    }

    override suspend fun clear() {
        // This goes to the store directly rather than through cache.update, so the serializer is
        // not involved.
        dataStore.clear()
    }

    /**
     * Failures are wrapped in CryptoResult: JSON failures become EncodingError and resolver
     * failures become CryptoError.
     */
    class TermsCacheSerializer(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ): DataStoreRowSource<Map<String, Term>> {

        // Encodes the map as JSON, then passes the text through the message resolver
        override fun readValue(value: Map<String, Term>): Result<CryptoResult, String> {
            return runCatching {
                jsonConverter.toJson<Map<String, Term>>(value)
            }.mapError<CryptoResult> { CryptoResult.EncodingError(it) }.flatMap {
                messageResolver.encrypt(it).mapError { CryptoResult.CryptoError(it) }
            }
        }

        // Empty text means nothing is stored
        override fun readKey(data: String): Result<CryptoResult, Map<String, Term>?> {
            return if (data.isEmpty()) {
                Success(null)
            } else {
                // Parsing runs only after decryption succeeds, because flatMap skips it on an
                // error.
                messageResolver.decrypt(data).mapError<CryptoResult> { CryptoResult.CryptoError(it) }.flatMap {
                    runCatching {
                        jsonConverter.fromJson<Map<String, Term>>(it)
                    }.mapError { CryptoResult.EncodingError(it) }
                }
            }
        }
    }
}
