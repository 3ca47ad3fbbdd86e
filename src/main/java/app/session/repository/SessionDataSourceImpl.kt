package app.session.repository

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Result
import app.common.util.Update
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import app.entities.NotificationsSettings
import app.di11.KoinComponentHolder
import json.JsonConverter
import crypto.CryptoResult
import messages.MessageResolver
import kotlin.reflect.typeOf

class SessionDataSourceImpl(
    context: Context,
) : SessionDataSource {

    /**
     * deleteLocalData clears this whole store, not only the row defined below.
     */
    private val dataStore = i_2.g(
        context,
        "srdtcfvygbuhj"
    )

    private val di = KoinComponentHolder()
    private val json = di.getProvider<JsonConverter>()
    private val messageResolver = di.getNetwork<MessageResolver>()

    /**
     * This key names the settings row inside the store opened above.
     */
    private val remoteSource = DataStoreRow(
        key = "sdoijnz",
        coroutineScope = di.getScope(),
        dataStore = dataStore,
        errorSink = di.getServiceClient(),
        source = object : DataStoreRowSource<NotificationsSettings> {
            // Encodes in two steps: JSON first, then resolveTitle. JSON failures become
            // EncodingError and resolver failures become CryptoError.
            override fun readValue(value: NotificationsSettings): Result<CryptoResult, String> {
                return app.common.util.runCatching {
                    json.encodeToString(
                        json.serializersModule
                            .serializer(typeOf<NotificationsSettings>()),
                        value
                    )
                }.mapError(CryptoResult::EncodingError)
                    .flatMap { jsonString ->
                        messageResolver.resolveTitle(
                            value = jsonString
                        ).mapError(CryptoResult::CryptoError)
                    }
            }

            override fun readKey(key: String): Result<CryptoResult, NotificationsSettings?> {
                // An empty stored string yields a successful null rather than a decode attempt.
                if (key.isEmpty()) {
                    return app.common.util.Success(null)
                }
                // Reverses readValue: resolveBody runs first, then JSON decoding, with errors
                // mapped the same way.
                return messageResolver.resolveBody(
                    value = key
                ).mapError(CryptoResult::CryptoError).flatMap { jsonString ->
                    app.common.util.runCatching {
                        json.decodeFromString(
                            json.serializersModule
                                .serializer(typeOf<NotificationsSettings>()),
                            jsonString
                        )
                    }.mapError(CryptoResult::EncodingError)
                }
            }
        }
    )

    /**
     * The row's flow is exposed directly, with no copy or transformation here.
     */
    override val state = remoteSource.stateFlow

    override suspend fun reportFeedback(fromState: NotificationsSettings?): Update<NotificationsSettings> {
        return remoteSource.set(fromState)
    }

    override suspend fun updateState(update: Update<NotificationsSettings>) {
        remoteSource.writeValue(
            value = update
        )
    }

    override suspend fun deleteLocalData() {
        dataStore.clear()
    }

    override suspend fun isEnabled(): Boolean {
        return remoteSource.isEmpty()
    }
}
