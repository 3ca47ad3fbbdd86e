/*
 * Keeps five settings values in one preferences DataStore, each under its own key in a
 * DataStoreRow: a LocalSettings profile, a Consent record and three Boolean rows picked by
 * SettingKind. Each row gets a codec whose readValue turns a value into stored text by encoding it
 * with JsonConverter and then encrypting it with MessageResolver, and whose readKey undoes those
 * steps in reverse. Callers read through flows: the profile row becomes a StateFlow that puts
 * LocalSettings.default in place of a missing value, and the consent row becomes a cold flow that
 * puts Consent(showSection = true) in place of one. Writes go straight to the matching row's
 * update or set.
 */
package settings

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.metrics2.LocalEvraroSettings as LocalSettings
import crypto.CryptoResult
import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import messages.MessageResolver
import model.Consent
import model.SettingKind
import kotlinx.serialization.serializer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The context is used only to obtain the shared DataStore, and the scope only to hold
 * settingsFlow; every row runs in a scope taken from its own holder instead.
 */
class LocalSettingsDataStore(
    context: Context,
    scope: CoroutineScope,
) : SettingsDataStore {

    /**
     * Each row has its own KoinComponentHolder and takes its converter, resolver, scope and logger
     * from it; the profile, consent, flag, switch and feature groups below all follow this same
     * pattern.
     */
    private val profileHolder = KoinComponentHolder()

    private val profileConverter:
            JsonConverter =
        profileHolder.getProvider()

    private val profileResolver:
            MessageResolver =
        profileHolder.getNetwork()

    /**
     * Passed to the profile DataStoreRow; this is separate from the constructor's scope, which
     * only settingsFlow uses.
     */
    private val profileScope =
        profileHolder.getScope()

    private val profileLog =
        profileHolder.getServiceClient()

    /**
     * All five rows share this one DataStore<Preferences> and are told apart only by their keyName
     * strings, so those strings must stay distinct. It is declared above the rows because Kotlin
     * runs property initializers in order, and a row declared earlier would receive it
     * uninitialized.
     */
    private val profileRepository:
            DataStore<Preferences> =
        i_2.g(
            context,
            "cbjzoabxs",
        )

    /**
     * Holds the LocalSettings profile; its state feeds settingsFlow, and applyChange is its only
     * writer.
     */
    private val profileStore =
        DataStoreRow(
            keyName = "cbjzoabxsdzijnx",
            scope = profileScope,
            store = profileRepository,
            logger = profileLog,
            serializer = ProfileCodec(
                profileResolver,
                profileConverter,
            ),
        )

    /**
     * The consent group repeats the profile group's wiring with its own holder and writes into the
     * shared profileRepository under a different key.
     */
    private val consentHolder = KoinComponentHolder()

    private val consentConverter:
            JsonConverter =
        consentHolder.getProvider()

    private val consentResolver:
            MessageResolver =
        consentHolder.getNetwork()

    private val consentScope =
        consentHolder.getScope()

    private val consentLog =
        consentHolder.getServiceClient()

    /**
     * Read only through consentFlow and written only by setDismissed.
     */
    private val consentStore =
        DataStoreRow(
            keyName = "dizodnzdnz",
            scope = consentScope,
            store = profileRepository,
            logger = consentLog,
            serializer = ConsentCodec(
                consentResolver,
                consentConverter,
            ),
        )

    private val flagHolder = KoinComponentHolder()

    private val flagConverter:
            JsonConverter =
        flagHolder.getProvider()

    private val flagResolver:
            MessageResolver =
        flagHolder.getNetwork()

    private val flagScope =
        flagHolder.getScope()

    private val flagLog =
        flagHolder.getServiceClient()

    /**
     * The flag, switch and feature rows all hold a Boolean and share the DataStore. Both
     * observeDismissed and updateSettings pick among them with the same when.
     */
    private val flagStore =
        DataStoreRow(
            keyName = "dzpodzjnxsuar",
            scope = flagScope,
            store = profileRepository,
            logger = flagLog,
            serializer = FlagCodec(
                flagResolver,
                flagConverter,
            ),
        )

    private val switchHolder = KoinComponentHolder()

    private val switchConverter:
            JsonConverter =
        switchHolder.getProvider()

    private val switchResolver:
            MessageResolver =
        switchHolder.getNetwork()

    private val switchScope =
        switchHolder.getScope()

    private val switchLog =
        switchHolder.getServiceClient()

    private val switchStore =
        DataStoreRow(
            keyName = "dpozkdzpd",
            scope = switchScope,
            store = profileRepository,
            logger = switchLog,
            serializer = SwitchCodec(
                switchResolver,
                switchConverter,
            ),
        )

    private val featureHolder = KoinComponentHolder()

    private val featureConverter:
            JsonConverter =
        featureHolder.getProvider()

    private val featureResolver:
            MessageResolver =
        featureHolder.getNetwork()

    private val featureScope =
        featureHolder.getScope()

    private val featureLog =
        featureHolder.getServiceClient()

    private val featureStore =
        DataStoreRow(
            keyName = "cxsxsxza",
            scope = featureScope,
            store = profileRepository,
            logger = featureLog,
            serializer = FeatureCodec(
                featureResolver,
                featureConverter,
            ),
        )

    /**
     * Built once at construction. The initial value covers the time before the row first emits,
     * and ProfileFlowMapper replaces a null row value with the same default, so subscribers never
     * see null.
     */
    private val settingsFlow: StateFlow<LocalSettings> =
        stateInWhileSubscribed(
            scope = scope,
            initialValue = LocalSettings.default,
            flow = ProfileFlowMapper(
                profileStore.state
            ),
        )

    /**
     * A cold flow with no initial value: every collector of settingsStore starts its own
     * collection of consentStore.state.
     */
    private val consentFlow =
        ConsentFlowMapper(consentStore.state)

    /**
     * The getter returns the same consentFlow instance on each access.
     */
    override val settingsStore: Flow<Consent>
        get() = consentFlow





    /**
     * Every caller receives the same shared StateFlow instead of a new flow.
     */
    override fun observeSettings():
            StateFlow<LocalSettings> = settingsFlow

    override fun observeDismissed(
        kind: SettingKind,
    ): Flow<Boolean>{
        // The when has no else branch, so as an expression it compiles only while these three
        // cases cover SettingKind; a new kind needs a row here and in updateSettings.
        val store = when (kind) {
            SettingKind.FLAG -> flagStore
            SettingKind.SWITCH -> switchStore
            SettingKind.FEATURE -> featureStore
        }
        // Builds a new MappedBooleanFlow wrapper over the chosen row's state on each call.
        return MappedBooleanFlow(store.state)
    }

    /**
     * The stored Consent ends up exactly as Consent(showSection = value). For example,
     * setDismissed(false) stores showSection = false, while a row that was never written reads as
     * showSection = true through consentFlow.
     */
    override suspend fun setDismissed(value: Boolean) {
        // The lambda does not read the current value, so the new record does not depend on what
        // was stored before.
        consentStore.update {
            Consent(
                showSection = value
            )
        }
    }

    override suspend fun updateSettings(
        kind: SettingKind,
        value: Boolean,
    ) {
        // Uses the same kind-to-row mapping as observeDismissed, so a write for one kind is seen
        // by observers of that same kind.
        val store = when (kind) {
            SettingKind.FLAG -> flagStore
            SettingKind.SWITCH -> switchStore
            SettingKind.FEATURE -> featureStore
        }
        // Sets the Boolean directly, without the read-modify step that setDismissed and
        // applyChange go through with update.
        store.set(value)
    }

    override suspend fun applyChange(
        settings: LocalSettings,
    ) {
        // Writes to the same row that settingsFlow reads, so this is the path by which a new
        // LocalSettings reaches observeSettings().
        profileStore.update(
            SettingsProvider(settings)
        )
    }

    /**
     * Forwards each upstream emission to the collector in the collector's own coroutine and
     * replaces null with LocalSettings.default. For example, an upstream of null then S is
     * collected as default then S.
     */
    private class ProfileFlowMapper(
        private val upstream: Flow<LocalSettings?>,
    ) : Flow<LocalSettings> {
        override suspend fun collect(
            collector:
            FlowCollector<LocalSettings>
        ) {
            // Suspends until upstream completes or the collecting coroutine is cancelled. Each
            // call to collect starts a fresh collection of the upstream.
            upstream.collect(
                object :
                    FlowCollector<LocalSettings?> {
                    override suspend fun emit(
                        value: LocalSettings?,
                    ) {
                        collector.emit(
                            value
                                ?: LocalSettings.default
                        )
                    }
                }
            )
        }
    }

    /**
     * Does the same forwarding as ProfileFlowMapper, but substitutes Consent(showSection = true),
     * so a missing consent record reads as showSection being true.
     */
    private class ConsentFlowMapper(
        private val upstream: Flow<Consent?>,
    ) : Flow<Consent> {
        override suspend fun collect(
            collector: FlowCollector<Consent>
        ) {
            upstream.collect(
                object :
                    FlowCollector<Consent?> {
                    override suspend fun emit(
                        value: Consent?,
                    ) {
                        collector.emit(
                            value
                                ?: Consent(
                                    showSection = true
                                )
                        )
                    }
                }
            )
        }
    }

    /**
     * Reading back stored text only works by reversing the exact encode-then-encrypt steps, so
     * both methods must use the same converter and resolver.
     */
    private class ProfileCodec(
        private val resolver: MessageResolver,
        private val converter: JsonConverter,
    ) : DataStoreRowSource<LocalSettings> {
        /**
         * On write, the value is first encoded as LocalSettings and then passed to encrypt.
         * If encode throws, the result is EncodingError and encrypt is never called. If
         * encrypt fails, the result is CryptoError.
         */
        override fun readValue(
            value: LocalSettings,
        ): Result<CryptoResult, String> {
            // runCatching catches any Throwable thrown by encode, so a serialization error comes
            // back as a Failure instead of escaping readValue.
            val payload = runCatching {
                converter.encode(
                    serializer = serializer<LocalSettings>(),
                    source = value
                )
            }.fold({ Success(it) }) {
                Failure(CryptoResult.EncodingError(it))
            }
            // A Failure from encoding passes through unchanged. Only the Success branch calls
            // encrypt, and an encrypt failure value is wrapped as CryptoError.
            return payload.fold(
                { encoded ->
                    resolver.encrypt(encoded).fold(
                        { Success(it) },
                        { Failure(CryptoResult.CryptoError(it)) },
                    )
                },
                { Failure(it) },
            )
        }

        /**
         * Reading runs the steps in reverse order: decrypt first, then decode. Empty stored
         * text yields Success(null) rather than a failure, and ProfileFlowMapper then turns that
         * null into LocalSettings.default.
         */
        override fun readKey(
            key: String,
        ): Result<CryptoResult, LocalSettings?> {
            // Only length zero counts here; a string of spaces still goes to decrypt and, if it
            // cannot be decrypted, comes back as CryptoError.
            if (key.isEmpty()) {
                return Success(null)
            }
            // A decrypt failure is wrapped as CryptoError and skips decoding. Only an
            // exception thrown by decode becomes EncodingError.
            val resolved = resolver
                .decrypt(key)
                .fold(
                    { Success(it) },
                    { Failure(CryptoResult.CryptoError(it)) },
                )
                .fold(
                    { payload ->
                        runCatching {
                            // serializer<LocalSettings>() is resolved from the reified type, so it
                            // matches the serializer used in readValue.
                            converter.decode(
                                serializer = serializer<LocalSettings>(),
                                string = payload,
                            )
                        }.fold(
                            { Success(it) },
                            { Failure(CryptoResult.EncodingError(it)) },
                        )
                    },
                    { Failure(it) }
                )
            return resolved
        }
    }

    /**
     * Follows ProfileCodec step for step, with the Consent serializer; the consent row relies on
     * it for both writing and reading.
     */
    private class ConsentCodec(
        private val resolver: MessageResolver,
        private val converter: JsonConverter,
    ) : DataStoreRowSource<Consent> {
        override fun readValue(
            value: Consent,
        ): Result<CryptoResult, String> {
            // An encode exception becomes Failure(EncodingError), and encrypt is skipped.
            val payload = runCatching {
                converter.encode(
                    serializer = serializer<Consent>(),
                    source = value
                )
            }.fold({ Success(it) }) {
                Failure(CryptoResult.EncodingError(it))
            }
            return payload.fold(
                { encoded ->
                    resolver.encrypt(encoded).fold(
                        { Success(it) },
                        { Failure(CryptoResult.CryptoError(it)) },
                    )
                },
                { Failure(it) },
            )
        }

        override fun readKey(
            key: String,
        ): Result<CryptoResult, Consent?> {
            // Empty stored text gives Success(null), and ConsentFlowMapper later turns that null
            // into Consent(showSection = true).
            if (key.isEmpty()) {
                return Success(null)
            }
            // If decrypt fails, the first fold gives Failure(CryptoError(e)), and the second fold
            // returns that Failure unchanged without decoding.
            val resolved = resolver
                .decrypt(key)
                .fold(
                    { Success(it) },
                    { Failure(CryptoResult.CryptoError(it)) },
                )
                .fold(
                    { payload ->
                        runCatching {
                            converter.decode(
                                serializer = serializer<Consent>(),
                                string = payload,
                            )
                        }.fold(
                            { Success(it) },
                            { Failure(CryptoResult.EncodingError(it)) },
                        )
                    },
                    { Failure(it) }
                )
            return resolved
        }
    }

    /**
     * Used only by the flag row. It applies the same steps as ProfileCodec, with
     * serializer<Boolean>() on both sides.
     */
    private class FlagCodec(
        private val resolver: MessageResolver,
        private val converter: JsonConverter,
    ) : DataStoreRowSource<Boolean> {
        override fun readValue(
            value: Boolean,
        ): Result<CryptoResult, String> {
            val payload = runCatching {
                converter.encode(
                    serializer = serializer<Boolean>(),
                    source = value
                )
            }.fold({ Success(it) }) {
                Failure(CryptoResult.EncodingError(it))
            }
            return payload.fold(
                { encoded ->
                    resolver.encrypt(encoded).fold(
                        { Success(it) },
                        { Failure(CryptoResult.CryptoError(it)) },
                    )
                },
                { Failure(it) },
            )
        }

        override fun readKey(
            key: String,
        ): Result<CryptoResult, Boolean?> {
            // No default is filled in for the Boolean rows in this file, so the null from empty
            // stored text reaches MappedBooleanFlow through the row's state.
            if (key.isEmpty()) {
                return Success(null)
            }
            // The decode step runs only when decrypt succeeds; an exception thrown by decode
            // becomes EncodingError.
            val resolved = resolver
                .decrypt(key)
                .fold(
                    { Success(it) },
                    { Failure(CryptoResult.CryptoError(it)) },
                )
                .fold(
                    { payload ->
                        runCatching {
                            converter.decode(
                                serializer = serializer<Boolean>(),
                                string = payload,
                            )
                        }.fold(
                            { Success(it) },
                            { Failure(CryptoResult.EncodingError(it)) },
                        )
                    },
                    { Failure(it) }
                )
            return resolved
        }
    }

    /**
     * Used only by the switch row; its body is the same as FlagCodec's.
     */
    private class SwitchCodec(
        private val resolver: MessageResolver,
        private val converter: JsonConverter,
    ) : DataStoreRowSource<Boolean> {
        override fun readValue(
            value: Boolean,
        ): Result<CryptoResult, String> {
            val payload = runCatching {
                converter.encode(
                    serializer = serializer<Boolean>(),
                    source = value
                )
            }.fold({ Success(it) }) {
                Failure(CryptoResult.EncodingError(it))
            }
            return payload.fold(
                { encoded ->
                    resolver.encrypt(encoded).fold(
                        { Success(it) },
                        { Failure(CryptoResult.CryptoError(it)) },
                    )
                },
                { Failure(it) },
            )
        }

        override fun readKey(
            key: String,
        ): Result<CryptoResult, Boolean?> {
            // Empty stored text gives Success(null), with no default filled in here.
            if (key.isEmpty()) {
                return Success(null)
            }
            // A decrypt failure becomes CryptoError and skips the Boolean decode.
            val resolved = resolver
                .decrypt(key)
                .fold(
                    { Success(it) },
                    { Failure(CryptoResult.CryptoError(it)) },
                )
                .fold(
                    { payload ->
                        runCatching {
                            converter.decode(
                                serializer = serializer<Boolean>(),
                                string = payload,
                            )
                        }.fold(
                            { Success(it) },
                            { Failure(CryptoResult.EncodingError(it)) },
                        )
                    },
                    { Failure(it) }
                )
            return resolved
        }
    }

    /**
     * Used only by the feature row; its body is the same as FlagCodec's and SwitchCodec's.
     */
    private class FeatureCodec(
        private val resolver: MessageResolver,
        private val converter: JsonConverter,
    ) : DataStoreRowSource<Boolean> {
        override fun readValue(
            value: Boolean,
        ): Result<CryptoResult, String> {
            val payload = runCatching {
                converter.encode(
                    serializer = serializer<Boolean>(),
                    source = value
                )
            }.fold({ Success(it) }) {
                Failure(CryptoResult.EncodingError(it))
            }
            return payload.fold(
                { encoded ->
                    resolver.encrypt(encoded).fold(
                        { Success(it) },
                        { Failure(CryptoResult.CryptoError(it)) },
                    )
                },
                { Failure(it) },
            )
        }

        override fun readKey(
            key: String,
        ): Result<CryptoResult, Boolean?> {
            // Empty stored text gives Success(null), which observeDismissed receives through
            // MappedBooleanFlow.
            if (key.isEmpty()) {
                return Success(null)
            }
            // Failures keep their kind: CryptoError comes from decrypt and EncodingError from
            // decode, never both.
            val resolved = resolver
                .decrypt(key)
                .fold(
                    { Success(it) },
                    { Failure(CryptoResult.CryptoError(it)) },
                )
                .fold(
                    { payload ->
                        runCatching {
                            converter.decode(
                                serializer = serializer<Boolean>(),
                                string = payload,
                            )
                        }.fold(
                            { Success(it) },
                            { Failure(CryptoResult.EncodingError(it)) },
                        )
                    },
                    { Failure(it) }
                )
            return resolved
        }
    }
}
