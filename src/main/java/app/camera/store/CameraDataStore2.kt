/*
 * Persists a handful of settings as encrypted rows in one preferences file and exposes them as
 * flows with defaults. Each row is a DataStoreRow paired with a codec. On write, the codec
 * JSON-encodes the value and then passes it to messageResolver.encrypt. On read, it runs decrypt
 * and then decode, turning each failure into a CryptoResult. Setters hand the rows update
 * functions or raw values, and observers wrap each row's nullable state flow in a small Flow
 * adapter that swaps null or unknown values for a fallback such as 0 or MusicVisibility.Shared.
 * The init block must build every row before the flows that wrap their state.
 */
package app.camera.store

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.repository.Repository
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.MusicVisibility
import crypto.CryptoResult
import json.JsonConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import messages.MessageResolver

/**
 * Rows, codecs and the three flow wrappers behind session, preferences and getCameraSettings() are
 * created once in init, so every collector of those shares the same objects, while
 * observeCaptureMode and observeAudience build a fresh wrapper on each call.
 */
class CameraDataStore2(localStorage: Context) : CameraDataStore {

    /**
     * Row holding the name of a LocationAccuracy constant, written by setValue through
     * EnumNameFunction and read by observeCaptureMode.
     */
    private val valueStore: DataStoreRow<String?>
    override val preferences: ModeFlow get() = modeFlow

    /**
     * Row for the Audience value, written by setAudience through SourceNameMapper and read by
     * observeAudience.
     */
    private val modeStore: DataStoreRow<String?>


    /**
     * Row holding MusicVisibility.apiValue strings; setSelection writes it directly and ModeFlow,
     * exposed as preferences, maps them back.
     */
    private val selectionStore: DataStoreRow<String?>

    /**
     * Counter row: refreshState bumps it with IncrementFunction and clearCache passes
     * ZeroIntMapper; getCameraSettings() reads it as a non-null Int.
     */
    private val counterStore: DataStoreRow<Int?>

    private val indexFlow: IndexFlow
    override val session : IndexFlow get() = indexFlow

    private val counterFlow: CounterFlow
    override fun getCameraSettings() : CounterFlow = counterFlow

    private val modeFlow: ModeFlow

    init {
        // all rows share one preferences file
        val file = i_2.g(localStorage, "ffstg")
        // Each row gets its own KoinComponentHolder; the codec takes a MessageResolver from
        // getNetwork and a JsonConverter from getProvider, while the scope and service client go
        // to DataStoreRow itself.
        valueStore = run {
            val scope = KoinComponentHolder()
            val jsonConverter = scope.getProvider()
            val messageResolver = scope.getNetwork()
            DataStoreRow("fjlnp", scope.getScope(), file, scope.getServiceClient(), ValueCodec(messageResolver, jsonConverter))
        }
        modeStore = run {
            val scope = KoinComponentHolder()
            val jsonConverter = scope.getProvider()
            val messageResolver = scope.getNetwork()
            DataStoreRow("dljdej", scope.getScope(), file, scope.getServiceClient(), ModeCodec(messageResolver, jsonConverter))
        }
        counterStore = run {
            val scope = KoinComponentHolder()
            val jsonConverter = scope.getProvider()
            val messageResolver = scope.getNetwork()
            DataStoreRow("ipojhjkb", scope.getScope(), file, scope.getServiceClient(), CounterCodec(messageResolver, jsonConverter))
        }
        // indexStore is kept only as a local, so its state is reachable solely through indexFlow.
        val indexStore: DataStoreRow<Int?> = run {
            val scope = KoinComponentHolder()
            val jsonConverter = scope.getProvider()
            val messageResolver = scope.getNetwork()
            DataStoreRow("dsdsazc", scope.getScope(), file, scope.getServiceClient(), IndexCodec(messageResolver, jsonConverter))
        }
        selectionStore = run {
            val scope = KoinComponentHolder()
            val jsonConverter = scope.getProvider()
            val messageResolver = scope.getNetwork()
            DataStoreRow("zydhndcdi", scope.getScope(), file, scope.getServiceClient(), SelectionCodec(messageResolver, jsonConverter))
        }
        // The wrappers read each row's state, so they must come after the rows above are assigned;
        // Kotlin rejects reading an unassigned val here.
        counterFlow = CounterFlow(counterStore.state)
        indexFlow = IndexFlow(indexStore.state)
        modeFlow = ModeFlow(selectionStore.state)
    }

    /**
     * Builds a new CaptureModeFlow over the value row on every call rather than reusing one.
     */
    override fun observeCaptureMode(): Flow<LocationAccuracy> = CaptureModeFlow(valueStore.state)
    override fun observeAudience(): Flow<Audience> = FriendsModeFlow(modeStore.state)
    /**
     * A missing count becomes 0 and an existing one grows by one; see IncrementFunction.
     */
    override suspend fun refreshState() {
        counterStore.update(IncrementFunction)
    }

    override suspend fun setAudience(audience: Audience) {
        modeStore.update(SourceNameMapper(audience))
    }
    /**
     * Stores result.name, so renaming a LocationAccuracy constant changes what gets written.
     */
    override suspend fun setValue(result: LocationAccuracy) {
        valueStore.update(EnumNameFunction(result))
    }

    override suspend fun setSelection(selection: MusicVisibility) {
        // Unlike the other setters this uses set rather than update, writing apiValue whatever the
        // previous value; ModeFlow later matches it back by apiValue.
        selectionStore.set(selection.apiValue)
    }

    override suspend fun clearCache() {
        counterStore.update(ZeroIntMapper)
    }

    /**
     * Adapts the selection row's String? flow to MusicVisibility; each collect re-collects
     * upstream through a new ModeCollector, so the flow stays cold.
     */
    class ModeFlow(private val upstream: Flow<String?>) : Flow<MusicVisibility> {
        override suspend fun collect(collector:FlowCollector<MusicVisibility>):Unit = upstream.collect(ModeCollector(collector))
        private class ModeCollector(private val collector: FlowCollector<MusicVisibility>) : FlowCollector<String?> {
            // Scans MusicVisibility.values() on every emission, and the first constant in
            // declaration order whose apiValue equals the stored string wins.
            override suspend fun emit(value: String?) {
                // missing or unknown values fall back to Shared
                val mode = value?.let { MusicVisibility.values().firstOrNull { it.apiValue == value } } ?: run {
                    Repository.startValue
                    MusicVisibility.Shared
                }
                collector.emit(mode)
            }
        }
    }

    /**
     * Update function for the counter: null maps to 0 rather than 1, and 4 maps to 5; at
     * Int.MAX_VALUE the addition wraps to Int.MIN_VALUE, as Kotlin Int arithmetic does.
     */
    private object IncrementFunction : (Int?) -> Int {
    override fun invoke(count: Int?) = count?.let { it + 1 } ?: 0
}

    /**
     * Exposes the counter row as a non-null Int, emitting 0 while the row holds null, so
     * collectors cannot tell an absent count from a zero one.
     */
    class CounterFlow(private val upstream: Flow<Int?>) : Flow<Int> {
        override suspend fun collect(collector:FlowCollector<Int>):Unit = upstream.collect(CounterCollector(collector))
        private class CounterCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                collector.emit(value ?: 0)
            }
        }
    }

    /**
     * Same null-to-zero mapping as CounterFlow, applied to the index row.
     */
    class IndexFlow(private val upstream: Flow<Int?>) : Flow<Int> {
        override suspend fun collect(collector:FlowCollector<Int>):Unit = upstream.collect(IndexCollector(collector))
        private class IndexCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                collector.emit(value ?: 0)
            }
        }
    }
    /**
     * Update function that ignores the currently stored string; whatever was there, the result is
     * the name of the accuracy passed to setValue.
     */
    private class EnumNameFunction(accuracy: LocationAccuracy) : (String?) -> String {
        private val accuracy = accuracy
        override fun invoke(count: String?) = accuracy.name
    }


    /**
     * readKey and readValue run in opposite orders. readKey resolves the body and then decodes;
     * readValue encodes and then resolves the title. flatMap stops at the first Failure. A
     * resolver failure becomes CryptoError and a converter failure becomes EncodingError.
     */
    private class ValueCodec(private val messageResolver: MessageResolver, private val jsonConverter: JsonConverter) : DataStoreRowSource<String?> {

        /**
         * Empty stored text returns Success(null) before the resolver is called, which is how an
         * absent row reads as null.
         */
        override fun readKey(text: String): Result<CryptoResult, String?> {
            if(text.isEmpty()) return Success(null)
            return when (val result = messageResolver.decrypt(text)) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
            }.flatMap { parsed ->
                when (val result = try { Success(jsonConverter.decode<String?>(parsed)) } catch (error : Throwable) { Failure(error) }) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
                }
            }
        }

        /**
         * A null value is still encoded and encrypted, so only the empty-text case in readKey
         * yields null without decoding.
         */
        override fun readValue(value: String?): Result<CryptoResult, String> {
            // The type passed to encode must match this codec's row type, here String?.
            return when (val result = try { Success(jsonConverter.encode<String?>(value)) } catch (error : Throwable) { Failure(error) }) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
            }.flatMap { parsed ->
                when (val result = messageResolver.encrypt(parsed)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
                }
            }
        }

    }

    /**
     * Same decrypt-then-decode and encode-then-encrypt pipeline as ValueCodec, with Int? as the
     * JSON type argument on both sides.
     */
    private class CounterCodec(private val messageResolver: MessageResolver, private val jsonConverter: JsonConverter) : DataStoreRowSource<Int?> {

        override fun readKey(text: String): Result<CryptoResult, Int?> {
            // Empty text means nothing is stored yet and reads as null, which CounterFlow turns
            // into 0.
            if(text.isEmpty()) return Success(null)
            return when (val result = messageResolver.decrypt(text)) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
            }.flatMap { parsed ->
                when(val result = try { Success(jsonConverter.decode<Int?>(parsed)) } catch (error : Throwable) { Failure(error) }) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
                }
            }
        }

        /**
         * Any Throwable from encode is caught and reported as EncodingError, and encrypt runs only
         * after a successful encode.
         */
        override fun readValue(value: Int?): Result<CryptoResult, String> {
            return when (val result = try { Success(jsonConverter.encode<Int?>(value)) } catch (error : Throwable) { Failure(error) }) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
            }.flatMap { parsed ->
                when(val result = messageResolver.encrypt(parsed)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
                }
            }
        }

    }

    /**
     * Identical to CounterCodec; stored text that fails to decode as Int? yields EncodingError
     * rather than throwing.
     */
    private class IndexCodec(private val messageResolver: MessageResolver, private val jsonConverter: JsonConverter) : DataStoreRowSource<Int?> {

        override fun readKey(text: String): Result<CryptoResult, Int?> {
            // Empty text reads as null, which IndexFlow emits as 0.
            if(text.isEmpty()) return Success(null)
            return when (val result = messageResolver.decrypt(text)) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
            }.flatMap { parsed ->
                when(val result = try { Success(jsonConverter.decode<Int?>(parsed)) } catch (error : Throwable) { Failure(error) }) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
                }
            }
        }

        override fun readValue(value: Int?): Result<CryptoResult, String> {
            return when(val result = try { Success(jsonConverter.encode<Int?>(value)) } catch (error : Throwable) { Failure(error) }) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
            }.flatMap { parsed ->
                when(val result = messageResolver.encrypt(parsed)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
                }
            }
        }

    }

    /**
     * String? codec for the Audience row, following the same pipeline as ValueCodec.
     */
    private class ModeCodec(private val messageResolver: MessageResolver, private val jsonConverter: JsonConverter) : DataStoreRowSource<String?> {

        override fun readKey(text: String): Result<CryptoResult, String?> {
            // Empty text reads as null before any decrypt call; FriendsModeFlow receives that
            // null.
            if(text.isEmpty()) return Success(null)
            return when (val result = messageResolver.decrypt(text)) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
            }.flatMap { parsed ->
                when(val result = try { Success(jsonConverter.decode<String?>(parsed)) } catch (error : Throwable) { Failure(error) }) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
                }
            }
        }

        /**
         * Encodes and then encrypts; a failure at either step comes back as a Failure instead of
         * being thrown.
         */
        override fun readValue(value: String?): Result<CryptoResult, String> {
            return when(val result = try { Success(jsonConverter.encode<String?>(value)) } catch (error : Throwable) { Failure(error) }) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
            }.flatMap { parsed ->
                when (val result = messageResolver.encrypt(parsed)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
                }
            }
        }

    }

    /**
     * Codec for the selection row, storing apiValue strings as JSON-encoded String?.
     */
    private class SelectionCodec(private val messageResolver: MessageResolver, private val jsonConverter: JsonConverter) : DataStoreRowSource<String?> {

        override fun readKey(text: String): Result<CryptoResult, String?> {
            // Empty text reads as null, which ModeFlow turns into MusicVisibility.Shared.
            if(text.isEmpty()) return Success(null)
            return when (val result = messageResolver.decrypt(text)) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
            }.flatMap { parsed ->
                when(val result = try { Success(jsonConverter.decode<String?>(parsed)) } catch (error : Throwable) { Failure(error) }) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
                }
            }
        }

        /**
         * setSelection's raw apiValue passes through here: JSON-encode first, then encrypt,
         * returning the encrypted text.
         */
        override fun readValue(value: String?): Result<CryptoResult, String> {
            return when(val result = try { Success(jsonConverter.encode<String?>(value)) } catch (error : Throwable) { Failure(error) }) {
                is Success -> Success(result.value)
                is Failure -> Failure<CryptoResult>(CryptoResult.EncodingError(result.value))
            }.flatMap { parsed ->
                when (val result = messageResolver.encrypt(parsed)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure<CryptoResult>(CryptoResult.CryptoError(result.value))
                }
            }
        }

    }

}
