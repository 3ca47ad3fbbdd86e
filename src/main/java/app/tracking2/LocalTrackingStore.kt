/*
 * Persists a list of local tracking events in one data store row, whose values are JSON encrypted
 * through the message resolver and decrypted on the way back. writeEvent turns a TrackingEvent
 * into a LocalTrackingEvent stamped with an instant derived from session.api and appends it to the
 * list. saveEvents replaces the list and clearEvents writes null, while eventsFlow and loadEvents
 * read the same row.
 */
package app.tracking2

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Result
import app.common.util.Success
import app.common.util.delegateFlatMap
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.network.wrapper.ApiHolder
import app.time.toInstant
import app.tracking.TrackingEvent
import crypto.CryptoResult
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver
import tracking.LocalTrackingEvent

class LocalTrackingStore(context: Context, private val session: ApiHolder) : TrackingStore {

    /**
     * The row's serializer is an EventCodec built from the holder's network component, used as the
     * resolver, and the provider's Json, so the codec below governs the stored format.
     */
    private val store =
        KoinComponentHolder().let { components ->
            DataStoreRow(
                keyName = "plnjcndhjmyx",
                scope = components.getScope(),
                store =
                    i_2.g(
                        context,
                        "abcgdubnboxc",
                    ),
                logger = components.getServiceClient(),
                serializer = EventCodec(components.getNetwork(), components.getProvider().json),
            )
        }

    override val eventsFlow = store.state

    override suspend fun saveEvents(events: List<LocalTrackingEvent>) {
        store.set(events)
    }

    override suspend fun clearEvents() {
        store.set(null)
    }

    override suspend fun getLastEventDate(): Long? {
        // Only the first emission is read. writeEvent appends at the end, so the first element is
        // the earliest event written. A null or empty list, or a null createdAt, yields null, and
        // Instant.parse throws on text it cannot read.
        val events = eventsFlow.first()
        val event = events?.firstOrNull()
        return event
            ?.createdAt
            ?.let { d -> Instant.parse(d).toEpochMilliseconds() }
    }

    override suspend fun loadEvents(): List<LocalTrackingEvent>? = store.get()

    override suspend fun writeEvent(event: TrackingEvent) {

        // createdAt holds Instant.toString output, the ISO-8601 form that getLastEventDate parses
        // back; id and source store the keys of the event's type and source.
        val local =
            LocalTrackingEvent(
                id = event.type.key,
                toUserId = event.toUserId,
                createdAt =
                    session.api.toInstant().toString(),
                zensaDexType = event.zensaDexType,
                commentLength = event.commentLength,
                source = event.source?.key,
                postUserId = event.postUserId,
            )

        store.update {
            // A null row, such as after clearEvents, starts a fresh one-element list instead of
            // appending.
            if (it != null) {
                it + local
            } else {
                listOf(local)
            }
        }
    }

    // Stores the events as JSON text that is passed through the message resolver.
    class EventCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: Json,
    ) : DataStoreRowSource<List<LocalTrackingEvent>> {
        /**
         * Encodes to JSON, then passes the text through encrypt. JSON failures become
         * EncodingError and resolver failures become CryptoError.
         */
        override fun readValue(value: List<LocalTrackingEvent>): Result<CryptoResult, String> {
            return Result.of(errorAs = { CryptoResult.EncodingError(it) }) {
                jsonConverter.encodeToString(value)
            }.delegateFlatMap { messageResolver.encrypt(it).mapError { CryptoResult.CryptoError(it) } }
        }

        override fun readKey(key: String): Result<CryptoResult, List<LocalTrackingEvent>?> {
            // An empty stored string yields null, not an empty list, without calling decrypt.
            return if (key.isEmpty()) {
                Success(null)
            } else {
                // This is the reverse of readValue: decrypt first, then JSON decoding.
                messageResolver
                    .decrypt(key)
                    .mapError { CryptoResult.CryptoError(it) }
                    .delegateFlatMap {
                        // Failures at this step come after a successful decrypt and are reported
                        // as EncodingError.
                        Result.of(errorAs = { CryptoResult.EncodingError(it) }) {
                            jsonConverter.decodeFromString<List<LocalTrackingEvent>>(it)
                        }
                    }
            }
        }
    }
}
