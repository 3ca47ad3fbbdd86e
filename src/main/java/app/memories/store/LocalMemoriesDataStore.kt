/*
 * Keeps a set of memories, a memories load mode and a video list as three encrypted rows in one
 * local database, and serves them through MemoryRepository. On write, each row's converter turns a
 * value into JSON and then encrypts it. On read, it decrypts and then decodes, and either kind of
 * failure becomes a CryptoResult. The memories row is exposed as a nullable StateFlow, while the
 * video row is wrapped so collectors get an empty list instead of null. The fetch methods set or
 * normalize the mode before changing the memories set, and getById hands back the memory it
 * removed in an Update that update accepts.
 */
package app.memories.store

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.Update
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import app.di11.KoinComponentHolder
import app.entities.Memories
import app.entities.VideoMemoryEntities
import app.entities.VideoMemoryEntity
import app.memories.model2.MemoriesLoadedType
import crypto.CryptoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver

class LocalMemoriesDataStore(context: Context) : MemoryRepository {

    /**
     * All three rows below are built on this one database object, which is also the object clear()
     * acts on.
     */
    private val database = i_2.g(context, "ozslnkb")

    /**
     * Each row gets its own KoinComponentHolder, which supplies the scope, the logger, the
     * resolver used for encryption and the Json instance passed to its converter.
     */
    private val memoriesStore: DataStoreRow<Set<Memories>> =
        KoinComponentHolder().let { holder ->
            DataStoreRow(
                keyName = "frgbhn",
                scope = holder.getScope(),
                store = database,
                logger = holder.getServiceClient(),
                serializer = MemoriesSetConverter(
                    messageResolver = holder.getNetwork(),
                    jsonConverter = holder.getProvider().json
                )
            )
        }

    private val modeStore: DataStoreRow<MemoriesLoadedType> =
        KoinComponentHolder().let { holder ->
            DataStoreRow(
                keyName = "poijh",
                scope = holder.getScope(),
                store = database,
                logger = holder.getServiceClient(),
                serializer = MemoryModeConverter(
                    messageResolver = holder.getNetwork(),
                    jsonConverter = holder.getProvider().json
                )
            )
        }

    private val videosStore: DataStoreRow<VideoMemoryEntities> =
        KoinComponentHolder().let { holder ->
            DataStoreRow(
                keyName = "poiyapchog",
                scope = holder.getScope(),
                store = database,
                logger = holder.getServiceClient(),
                serializer = VideosListConverter(
                    messageResolver = holder.getNetwork(),
                    jsonConverter = holder.getProvider().json
                )
            )
        }

    private val memoriesFlow = memoriesStore.state
    /**
     * Wrapped once at construction, so every getState() call returns the same MemoriesFlow over
     * the video row's state.
     */
    private val videosFlow = MemoriesFlow(videosStore.state)

    override suspend fun clear() {
        database.clear()
    }

    override fun observe(): StateFlow<Set<Memories>?> {
        // Emits null while the memories row holds no value, unlike the flow from getState().
        return memoriesFlow
    }

    override suspend fun fetchAll(data: Set<Memories>): Update<Set<Memories>> {
        // The mode is written before the set changes, and the incoming set replaces whatever was
        // stored rather than being merged with it.
        modeStore.set(MemoriesLoadedType.AllMemories)
        return memoriesStore.update {
            data
        }
    }

    override fun getState(): MemoriesFlow {
        return videosFlow
    }

    override suspend fun query(data: VideoMemoryEntity): Update<VideoMemoryEntities> {
        return videosStore.update {
            it?.videoList?.let { videoList ->
                val mutable = videoList.toMutableList()
                // Each stored entry is passed through VideoMemoryPicker(data) in place. When no
                // list is stored, the lambda returns the stored value unchanged, so a null row
                // stays null.
                mutable.replaceAll(
                    VideoMemoryPicker(data)
                )
                VideoMemoryEntities(
                    videoList = mutable
                )
            } ?: it
        }
    }

    override suspend fun save(data: VideoMemoryEntities): Update<VideoMemoryEntities> {
        // The whole update step is delegated to MemoryProvider(data), which is given the stored
        // value.
        return videosStore.update(
            MemoryProvider(data)
        )
    }

    override suspend fun fetchAllByIds(data: Set<Memories>): Update<Set<Memories>> {
        // Unlike fetchAll, the mode is normalized rather than forced, so a stored AllMemories
        // stays AllMemories.
        modeStore.update(
            ModeNormalizer
        )
        return memoriesStore.update {
            // Merges as a set union: stored {A, B} plus data {B, C} gives {A, B, C}. With nothing
            // stored, data alone is stored.
            it?.plus(data) ?: data
        }
    }

    // Removes the memory with the given id; the removed memory ends up in oldValue of the result.
    override suspend fun getById(data: String): Update<Memories> {
        // This Update is filled from inside the update lambda below, so its oldValue is only
        // meaningful after memoriesStore.update returns.
        val removed = Update<Memories>(null)
        removed.newValue = null
        memoriesStore.update {
            // With no stored set, oldValue stays null and the row is left as it is.
            if (it == null) return@update it
            // Only the first memory matching MemoryIdMatcher(data) is removed, even if several
            // match.
            val remove = it.firstOrNull(MemoryIdMatcher(data))
            val (updated, removedMemory) = if (remove != null) {
                Pair(it - remove, remove)
            } else {
                Pair(it, null)
            }
            removed.oldValue = removedMemory
            updated
        }
        return removed
    }

    override suspend fun update(data: Update<Memories>) {
        // Only an Update carrying an oldValue, such as one from getById after a removal, leads to
        // a write. Otherwise the call does nothing.
        data.oldValue?.let { rm ->
            memoriesStore.update(
                MemorySetFilter(rm)
            )
        }
    }

    // An unset mode or None becomes OnlyProfile; the other modes are kept.
    private object ModeNormalizer : (MemoriesLoadedType?) -> MemoriesLoadedType? {
        /**
         * Example: a stored None and no stored mode both yield OnlyProfile, while AllMemories
         * passes through. The when has no else, so adding an enum value stops this from compiling
         * until it is handled.
         */
        override fun invoke(mode: MemoriesLoadedType?): MemoriesLoadedType? = when (mode) {
            null, MemoriesLoadedType.None -> {
                MemoriesLoadedType.OnlyProfile
            }

            MemoriesLoadedType.AllMemories,
            MemoriesLoadedType.OnlyProfile -> mode
        }
    }

    /**
     * Used only by memoriesStore. readValue is its write direction and readKey its read direction.
     */
    private class MemoriesSetConverter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json
    ) : DataStoreRowSource<Set<Memories>> {
        /**
         * A JSON encoding failure becomes EncodingError and stops before encryption, while an
         * encryption failure becomes CryptoError. On success the value is the encrypted string.
         */
        override fun readValue(data: Set<Memories>): Result<CryptoResult, String> =
            try {
                // A null value is still JSON-encoded and passed to encrypt. It is not stored
                // as an empty string.
                Success(jsonConverter.encodeToString(data))
            } catch (e: Throwable) {
                Failure(e)
            }.mapFailure<CryptoResult> {
                CryptoResult.EncodingError(it)
            }.flatMap {
                messageResolver.encrypt(
                    it
                ).mapFailure {
                    CryptoResult.CryptoError(it)
                }
            }

        override fun readKey(value: String): Result<CryptoResult, Set<Memories>?> {
            // An empty stored string reads as null without calling decrypt, so an empty row
            // reports no value instead of a CryptoError.
            if (value.isEmpty()) {
                return Success(null)
            }
            // The read path runs in reverse of readValue: decrypt first, then JSON decoding.
            return messageResolver.decrypt(
                value
            ).mapFailure<CryptoResult> {
                CryptoResult.CryptoError(it)
            }.flatMap {
                try {
                    Success(
                        jsonConverter.decodeFromString<Set<Memories>?>(it)
                    )
                } catch (e: Throwable) {
                    Failure(e)
                }.mapFailure {
                    CryptoResult.EncodingError(it)
                }
            }
        }
    }

    private class VideosListConverter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json
    ) : DataStoreRowSource<VideoMemoryEntities> {
        /**
         * Same encode-then-encrypt chain and error mapping as MemoriesSetConverter, applied to the
         * video list type.
         */
        override fun readValue(data: VideoMemoryEntities): Result<CryptoResult, String> =
            try {
                Success(jsonConverter.encodeToString(data))
            } catch (e: Throwable) {
                Failure(e)
            }.mapFailure<CryptoResult> {
                CryptoResult.EncodingError(it)
            }.flatMap {
                messageResolver.encrypt(
                    it
                ).mapFailure {
                    CryptoResult.CryptoError(it)
                }
            }

        override fun readKey(value: String): Result<CryptoResult, VideoMemoryEntities?> {
            // As in the other converters, an empty string skips decryption and yields null.
            if (value.isEmpty()) {
                return Success(null)
            }
            return messageResolver.decrypt(
                value
            ).mapFailure<CryptoResult> {
                CryptoResult.CryptoError(it)
            }.flatMap {
                try {
                    Success(
                        jsonConverter.decodeFromString<VideoMemoryEntities?>(it)
                    )
                } catch (e: Throwable) {
                    Failure(e)
                }.mapFailure {
                    CryptoResult.EncodingError(it)
                }
            }
        }
    }

    // Emits an empty video list while nothing is stored yet.
    class MemoriesFlow(
        val flow: StateFlow<VideoMemoryEntities?>,
    ) : Flow<VideoMemoryEntities> {

        /**
         * Collecting a StateFlow never completes, so this suspends until the collecting coroutine
         * is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<VideoMemoryEntities>) {
            flow.collect(MemoriesFlowCollector(collector))
        }

        class MemoriesFlowCollector(
            val collector: FlowCollector<VideoMemoryEntities>
        ) : FlowCollector<VideoMemoryEntities?> {
            override suspend fun emit(value: VideoMemoryEntities?) {
                // Example: a stored null arrives as VideoMemoryEntities with an empty videoList,
                // so downstream collectors never receive null.
                collector.emit(value ?: VideoMemoryEntities(listOf()))
            }
        }
    }

    private class MemoryModeConverter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json
    ) : DataStoreRowSource<MemoriesLoadedType> {
        /**
         * Same chain again for the mode enum, with the same mapping of encoding and encryption
         * failures.
         */
        override fun readValue(data: MemoriesLoadedType): Result<CryptoResult, String> =
            try {
                Success(jsonConverter.encodeToString(data))
            } catch (e: Throwable) {
                Failure(e)
            }.mapFailure<CryptoResult> {
                CryptoResult.EncodingError(it)
            }.flatMap {
                messageResolver.encrypt(
                    it
                ).mapFailure {
                    CryptoResult.CryptoError(it)
                }
            }

        override fun readKey(value: String): Result<CryptoResult, MemoriesLoadedType?> {
            // An empty string yields no mode, which ModeNormalizer handles like None when
            // fetchAllByIds updates the mode.
            if (value.isEmpty()) {
                return Success(null)
            }
            return messageResolver.decrypt(
                value
            ).mapFailure<CryptoResult> {
                CryptoResult.CryptoError(it)
            }.flatMap {
                try {
                    Success(
                        jsonConverter.decodeFromString<MemoriesLoadedType?>(it)
                    )
                } catch (e: Throwable) {
                    Failure(e)
                }.mapFailure {
                    CryptoResult.EncodingError(it)
                }
            }
        }

    }
}
