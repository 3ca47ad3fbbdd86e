/*
 * Builds six encrypted list stores over one shared database handle and exposes them through the
 * FriendsDataSource properties. Five stores hold List<BasicUser> and one holds List<Contact>. Each
 * store is a FriendsRepositoryImpl or ContactsDataStore wrapping a DataStoreRow, which gets a row
 * name, a scope from dependencies, the shared database, a service client and a codec. On write, a
 * codec encodes the list to JSON and passes it through MessageResolver.encrypt; on read, it
 * decrypts and then decodes. All stores are built eagerly, in declaration order, when the
 * repository is constructed, and fetchFriends clears the database they all share.
 */
package app.items

import android.content.Context
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import app.di11.KoinComponentHolder
import app.entities.BasicUser
import app.entities.Contact
import contacts.ContactsDataStore
import crypto.CryptoResult
import json.JsonConverter
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import messages.MessageResolver
import serializers.serializerFor

/**
 * The suppression covers the readKey casts, where a Failure declared with a String value type is
 * returned as one declared with a list value type. Generics are erased at runtime, so these casts
 * check nothing.
 */
@Suppress("UNCHECKED_CAST")
class ItemRepository(appContext: Context, scope: CoroutineScope) :
    FriendsDataSource {
    /**
     * This is declared before every store property because Kotlin runs property initializers from
     * top to bottom. The run blocks below read this field, so moving it below them would hand each
     * DataStoreRow an uninitialized value.
     */
    private val database = androidx.emoji2.text.i_2.g(
        appContext, "fpoekjn"
    )
    /**
     * Each run block creates its own KoinComponentHolder and takes the converter, resolver, scope
     * and service client from it. The six stores are therefore wired separately, and the database
     * field is the only object this class itself passes to all of them.
     */
    private val primaryItems: FriendsRepositoryImpl = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        // Each store gets its own codec instance rather than sharing one. The codec class decides
        // which list type the row stores.
        val codec = ItemListCodecOne(
            messageResolver,
            jsonConverter
        )
        // Two scopes are involved here: the DataStoreRow receives the scope from dependencies,
        // while the wrapping FriendsRepositoryImpl receives the scope passed to this class's
        // constructor.
        FriendsRepositoryImpl(
            DataStoreRow(
                "efoedpe",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * This is the same wiring as primaryItems, with ItemListCodecTwo and its own row name, and it
     * backs secondaryStore.
     */
    private val secondaryItems: FriendsRepositoryImpl = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        val codec = ItemListCodecTwo(
            messageResolver,
            jsonConverter
        )
        FriendsRepositoryImpl(
            DataStoreRow(
                "fefefpfof",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * This is the same wiring as primaryItems, with ItemListCodecThree and its own row name, and
     * it backs blockedStore.
     */
    private val tertiaryItems: FriendsRepositoryImpl = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        val codec = ItemListCodecThree(
            messageResolver,
            jsonConverter
        )
        FriendsRepositoryImpl(
            DataStoreRow(
                "efpfpkef",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * This is the same wiring as primaryItems, with ItemListCodecFour and its own row name, and it
     * backs cacheStore.
     */
    private val quaternaryItems: FriendsRepositoryImpl = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        val codec = ItemListCodecFour(
            messageResolver,
            jsonConverter
        )
        FriendsRepositoryImpl(
            DataStoreRow(
                "okfekopef",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * This is the same wiring as primaryItems, with ItemListCodecFive and its own row name, and it
     * backs requestStore.
     */
    private val quinaryItems: FriendsRepositoryImpl = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        val codec = ItemListCodecFive(
            messageResolver,
            jsonConverter
        )
        FriendsRepositoryImpl(
            DataStoreRow(
                "dsdzdscxcx",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * This is the only store over List<Contact>. GroupListCodec fixes that element type, the
     * wrapper is a ContactsDataStore rather than a FriendsRepositoryImpl, and it backs syncState.
     */
    private val groups: ContactsDataStore = run {
        val dependencies = KoinComponentHolder()
        val jsonConverter = dependencies.getProvider()
        val messageResolver = dependencies.getNetwork()
        val codec = GroupListCodec(
            messageResolver,
            jsonConverter
        )
        ContactsDataStore(
            DataStoreRow(
                "ejdeoedonde",
                dependencies.getScope(),
                database,
                dependencies.getServiceClient(),
                codec
            ), scope
        )
    }
    /**
     * The exposed names do not follow the field order. blockedStore returns tertiaryItems,
     * cacheStore returns quaternaryItems, syncState returns groups, primaryStore returns
     * primaryItems, requestStore returns quinaryItems and secondaryStore returns secondaryItems.
     * Each getter returns the instance built at construction, so repeated reads return the same
     * object.
     */
    override val blockedStore: FriendsRepositoryImpl
        get() = tertiaryItems
    override val cacheStore: FriendsRepositoryImpl
        get() = quaternaryItems
    override val syncState: ContactsDataStore
        get() = groups
    override val primaryStore: FriendsRepositoryImpl
        get() = primaryItems
    override val requestStore: FriendsRepositoryImpl
        get() = quinaryItems
    override val secondaryStore: FriendsRepositoryImpl
        get() = secondaryItems

    /**
     * This loads nothing; it only calls the clear extension on the shared database. All six
     * DataStoreRows were built on that one handle, so whatever clear removes is removed for every
     * store at once.
     */
    override suspend fun fetchFriends() {
        database.clear()
    }

    /**
     * This codec serves the requestStore row. readValue turns a List<BasicUser> into the stored
     * text, and readKey turns stored text back into a list. Both report failures as CryptoResult
     * values inside Result.
     */
    internal class ItemListCodecFive(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<BasicUser>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<BasicUser>): Result<CryptoResult, String> {
            // serializerFor looks up the List<BasicUser> serializer in the converter's module on
            // every call, before encode runs.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                // Because this catches Throwable, any exception thrown by serializerFor or encode
                // ends up here. The next step tags it as an EncodingError.
                Failure(e)
            }
            // This step moves the raw Throwable into the CryptoResult error type. JSON failures
            // are tagged EncodingError, which keeps them apart from resolver failures, tagged
            // CryptoError.
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // Encryption runs only after JSON encoding succeeds. For example, an encode failure e
            // returns Failure(EncodingError(e)) and never calls the resolver. A successful encode
            // followed by an encrypt failure f returns Failure(CryptoError(f)).
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<BasicUser>?> {
            // An empty stored value returns before the resolver, so decrypt is never handed an
            // empty string.
            if (key.isEmpty()) {
                // A blank row reads back as Success(null) rather than as an empty list, and
                // neither the resolver nor the converter is called.
                return Success(null)
            }
            // Decryption failures are tagged CryptoError, the same tag readValue uses for
            // encryption failures.
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            // The Failure branch returns the same object with a new declared value type rather
            // than building a new Failure. That cast is why the class suppresses unchecked
            // warnings.
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<BasicUser>?>
                is Success -> {
                    // Decoding runs only on text that decrypted successfully. The as
                    // List<BasicUser>? cast checks only that the result is a List or null; it does
                    // not check the element type.
                    val decoded: Result<Throwable, List<BasicUser>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                                resolved.value
                            ) as List<BasicUser>?
                        )
                    } catch (e: Throwable) {
                        // As in readValue, any Throwable from serializerFor, decode or the cast is
                        // captured here rather than thrown to the caller.
                        Failure(e)
                    }
                    // For example, if decrypt succeeds but decode throws e, the result is
                    // Failure(EncodingError(e)). If decrypt fails with f, the result is
                    // Failure(CryptoError(f)) and decode never runs.
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                    }
                }
            }
        }

    }

    /**
     * This codec serves the cacheStore row. Its steps match ItemListCodecFive line for line, with
     * the same List<BasicUser> serializer and the same error tags.
     */
    internal class ItemListCodecFour(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<BasicUser>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<BasicUser>): Result<CryptoResult, String> {
            // Any Throwable from serializer lookup or encode is caught here and tagged
            // EncodingError below.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // The resolver is reached only when JSON encoding succeeded, and its failures become
            // CryptoError.
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<BasicUser>?> {
            if (key.isEmpty()) {
                return Success(null)
            }
            // A decrypt failure becomes CryptoError, and the Failure branch below returns it with
            // a new declared type.
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<BasicUser>?>
                is Success -> {
                    // A decode exception, or a result that is not a List, is caught here and
                    // becomes EncodingError.
                    val decoded: Result<Throwable, List<BasicUser>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                                resolved.value
                            ) as List<BasicUser>?
                        )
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

    /**
     * This codec serves the blockedStore row. Its steps are the same as ItemListCodecFive, with
     * the List<BasicUser> serializer and the same error tags.
     */
    internal class ItemListCodecThree(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<BasicUser>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<BasicUser>): Result<CryptoResult, String> {
            // Serializer lookup and encode share one try, so a failure in either is tagged
            // EncodingError.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // Encryption is skipped when encoding failed, so a JSON error is never reported as
            // CryptoError.
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<BasicUser>?> {
            if (key.isEmpty()) {
                return Success(null)
            }
            // Resolver failures map to CryptoError before any JSON decoding is attempted.
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<BasicUser>?>
                is Success -> {
                    // Decoding and the List cast run inside the try, and any Throwable from them
                    // becomes EncodingError.
                    val decoded: Result<Throwable, List<BasicUser>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                                resolved.value
                            ) as List<BasicUser>?
                        )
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

    /**
     * This codec serves the secondaryStore row. Its steps are the same as ItemListCodecFive, with
     * the List<BasicUser> serializer and the same error tags.
     */
    internal class ItemListCodecTwo(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<BasicUser>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<BasicUser>): Result<CryptoResult, String> {
            // Any Throwable raised while building the serializer or encoding is caught here.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // On the success path, the stored text is whatever the resolver returns for the JSON.
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<BasicUser>?> {
            if (key.isEmpty()) {
                return Success(null)
            }
            // A decrypt failure f gives Failure(CryptoError(f)), which is returned unchanged apart
            // from its declared type.
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<BasicUser>?>
                is Success -> {
                    // Only a successfully decrypted string reaches decode, and an exception from
                    // decode or the cast becomes EncodingError.
                    val decoded: Result<Throwable, List<BasicUser>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                                resolved.value
                            ) as List<BasicUser>?
                        )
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

    /**
     * This codec serves the primaryStore row. Its steps are the same as ItemListCodecFive, with
     * the List<BasicUser> serializer and the same error tags.
     */
    internal class ItemListCodecOne(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<BasicUser>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<BasicUser>): Result<CryptoResult, String> {
            // JSON encoding comes first, and its errors are caught as Throwable.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // For example, a successful encode followed by a successful encrypt with text c
            // returns Success(c).
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<BasicUser>?> {
            if (key.isEmpty()) {
                return Success(null)
            }
            // The resolver is called only for non-blank rows, because blank rows return early just
            // above.
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<BasicUser>?>
                is Success -> {
                    // Decode errors and List cast failures are captured here and tagged
                    // EncodingError below.
                    val decoded: Result<Throwable, List<BasicUser>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<BasicUser>>()),
                                resolved.value
                            ) as List<BasicUser>?
                        )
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

    /**
     * This codec serves the syncState row through ContactsDataStore. Its steps match the BasicUser
     * codecs, except that it serializes List<Contact>.
     */
    internal class GroupListCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) :
        DataStoreRowSource<List<Contact>> {
        // Serializes the list to JSON, then passes the JSON through the resolver.
        override fun readValue(input: List<Contact>): Result<CryptoResult, String> {
            // The serializer is looked up for List<Contact>, so this codec writes JSON for a
            // different element type than the other five.
            val encoded: Result<Throwable, String> = try {
                Success(
                    jsonConverter.encode(
                        serializerFor(jsonConverter.module, typeOf<List<Contact>>()),
                        input
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            val serialized: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.error))
            }
            // Resolver failures become CryptoError, and JSON failures from the step above pass
            // through unchanged.
            return when (serialized) {
                is Failure -> serialized
                is Success -> when (val resolved = messageResolver.encrypt(serialized.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.error))
                }
            }
        }

        // Reverses readValue; an empty key yields a null list.
        override fun readKey(key: String): Result<CryptoResult, List<Contact>?> {
            // The early return means a blank row never reaches decrypt or decode.
            if (key.isEmpty()) {
                return Success(null)
            }
            // A decrypt failure f becomes Failure(CryptoError(f)).
            val resolved: Result<CryptoResult, String> = when (val body = messageResolver.decrypt(key)) {
                is Success -> Success(body.value)
                is Failure -> Failure(CryptoResult.CryptoError(body.error))
            }
            // The Failure branch returns the same object with its declared value type changed to
            // List<Contact>?.
            return when (resolved) {
                is Failure -> resolved as Result<CryptoResult, List<Contact>?>
                is Success -> {
                    // The List<Contact>? cast checks only that the result is a List or null, not
                    // the type of its elements.
                    val decoded: Result<Throwable, List<Contact>?> = try {
                        Success(
                            jsonConverter.decode(
                                serializerFor(jsonConverter.module, typeOf<List<Contact>>()),
                                resolved.value
                            ) as List<Contact>?
                        )
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    // If decode throws e, the result is Failure(EncodingError(e)); otherwise the
                    // decoded list, which may be null, is returned in Success.
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(CryptoResult.EncodingError(decoded.error))
                    }
                }
            }
        }
    }
}
