/*
 * Converts a record of six optional strings (id, uid, emoji, type, uri, userName) and an optional
 * date to and from kotlinx.serialization formats. The date goes through FirebaseTimestamp's
 * Serializer, imported here as Timestamp. RemoteZensaDexSerializer.deserialize fills seven locals
 * in input order while building a presence mask, then hands both to the mask constructor;
 * serialize wraps writeSelf in a structure. Positions 0 to 6 follow declaration order and must
 * agree across the descriptor, childSerializers, the decode branches, the mask bits and writeSelf.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.post.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.post.remote.FirebaseTimestamp as Timestamp

/**
 * Every field is optional and nullable. An empty object decodes to an instance with all fields
 * null, which equals ZensaDex().
 */
@Serializable(with = RemoteZensaDexSerializer::class)
public data class ZensaDex(
    val id: String? = null,
    val uid: String? = null,
    val emoji: String? = null,
    val type: String? = null,
    val uri: String? = null,
    val userName: String? = null,
    val date: Timestamp? = null
) {
    // Each bit of seen marks a field that was present in the decoded input
    public constructor(
        seen: Int,
        id: String?,
        uid: String?,
        emoji: String?,
        type: String?,
        uri: String?,
        userName: String?,
        date: Timestamp?
    ) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else uid,
        if ((seen and 4) == 0) null else emoji,
        if ((seen and 8) == 0) null else type,
        if ((seen and 16) == 0) null else uri,
        if ((seen and 32) == 0) null else userName,
        if ((seen and 64) == 0) null else date
    ) {
        // No field is required, so this never reports a missing one
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, RemoteZensaDexSerializer.descriptor)
        }
    }

    /**
     * The printed name is RemoteZensaDex, the last segment of the serial name, not the class name.
     */
    override fun toString(): String =
        "RemoteZensaDex(id=$id, uid=$uid, emoji=$emoji, type=$type, uri=$uri, userName=$userName, date=$date)"

    public companion object {
    }
}

public object RemoteZensaDexSerializer : GeneratedSerializer<ZensaDex> {
    /**
     * Each element's descriptor comes directly from a nullable serializer rather than from
     * childSerializers, so a change to a field's type has to be made in both places.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.RemoteZensaDex") {
        element("id", String.serializer().nullable.descriptor, isOptional = true)
        element("uid", String.serializer().nullable.descriptor, isOptional = true)
        element("emoji", String.serializer().nullable.descriptor, isOptional = true)
        element("type", String.serializer().nullable.descriptor, isOptional = true)
        element("uri", String.serializer().nullable.descriptor, isOptional = true)
        element("userName", String.serializer().nullable.descriptor, isOptional = true)
        // date is described by the Timestamp serializer made nullable, which matches index 6 in
        // childSerializers and in the decode branch.
        element("date", Timestamp.Serializer.nullable.descriptor, isOptional = true)
    }

    public override fun serialize(encoder: Encoder, `value`: ZensaDex): Unit {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        ZensaDex.writeSelf(`value`, output, serialDesc)
        output.endStructure(serialDesc)
    }

    /**
     * The order matches the descriptor: six nullable strings, then the nullable Timestamp
     * serializer.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Timestamp.Serializer.nullable)

    public override fun deserialize(decoder: Decoder): ZensaDex {
        // Bits 1, 2, 4, 8, 16, 32 and 64 record id through date in order. Input with all seven
        // keys yields 127. Input with only uid and date yields 2 + 64 = 66, and the constructor
        // sets the other five to null.
        var status: Int = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: Timestamp? = null
        var running: Boolean = true
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        repeat@while (running) {
            // decodeElementIndex gives -1 when no elements remain; indices above 6 throw
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> running = false
                0 -> {
                    // Each branch passes its current local as the old value, so a key repeated in
                    // the input is decoded with the earlier result at hand, and the return
                    // replaces it.
                    local0 = input.decodeNullableSerializableElement(
                        desc,
                        0,
                        String.serializer(),
                        local0)
                    status = status or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        desc,
                        1,
                        String.serializer(),
                        local1)
                    status = status or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(
                        desc,
                        2,
                        String.serializer(),
                        local2)
                    status = status or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(
                        desc,
                        3,
                        String.serializer(),
                        local3)
                    status = status or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(
                        desc,
                        4,
                        String.serializer(),
                        local4)
                    status = status or 16
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement(
                        desc,
                        5,
                        String.serializer(),
                        local5)
                    status = status or 32
                }
                6 -> {
                    // Timestamp.Serializer decides how date is read from the input; this branch
                    // only stores the result and sets bit 64.
                    local6 = input.decodeNullableSerializableElement(
                        desc,
                        6,
                        Timestamp.Serializer,
                        local6)
                    status = status or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // The Int first argument picks the mask constructor, which discards any value whose bit is
        // unset.
        return ZensaDex(
            status,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6)
    }
}

/**
 * Fields are written in index order, each only when it is non-null or the encoder asks for
 * defaults. A format that skips defaults therefore omits null fields, so ZensaDex(emoji = "x")
 * encodes just emoji.
 */
public fun ZensaDex.Companion.writeSelf(
    self: ZensaDex,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor
): Unit {
    var flag: Boolean = false
    // Field 0 keeps its default-check result in local0; fields 1 to 6 reuse flag, whose initial
    // false is overwritten before each read.
    var local0: Boolean = output.shouldEncodeElementDefault(serialDesc, 0)
    if (local0 || self.id != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.id)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 1)
    if (flag || self.uid != null) {
        output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.uid)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 2)
    if (flag || self.emoji != null) {
        output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.emoji)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 3)
    if (flag || self.type != null) {
        output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.type)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 4)
    if (flag || self.uri != null) {
        output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.uri)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 5)
    if (flag || self.userName != null) {
        output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.userName)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 6)
    if (flag || self.date != null) {
        // date is the last field written, after userName.
        output.encodeNullableSerializableElement(serialDesc, 6, Timestamp.Serializer, self.date)
    }
}
