/*
 * Wraps one optional RemoteBasicUser so it can be read from and written to kotlinx.serialization
 * formats under the serial name RemoteScreenshotUser. ScreenshotSerializer.deserialize reads the
 * single user element and builds the object through the mask constructor. serialize delegates the
 * write to writeSelf between beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.post.remote

import evraro.app.core.remote.model.RemoteBasicUser
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ScreenshotSerializer::class)
public data class Screenshot(
    val user: RemoteBasicUser? = null
) {
    // Each bit of seen marks a field that was present in the decoded input
    public constructor(
        seen: Int,
        user: RemoteBasicUser?
    ) : this(
        if ((seen and 1) == 0) null else user
    ) {
        // No field is required, so this never reports a missing one
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, ScreenshotSerializer.descriptor)
        }
    }

    override fun toString(): String = "RemoteScreenshotUser(user=$user)"

    public companion object {
    }
}

public object ScreenshotSerializer : GeneratedSerializer<Screenshot> {
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.RemoteScreenshotUser") {
        // This element takes its descriptor directly from RemoteBasicUser.serializer().nullable
        // rather than from childSerializers, so the two must keep describing the same nullable
        // type.
        element("user", RemoteBasicUser.serializer().nullable.descriptor, isOptional = true)
    }

    public override fun serialize(encoder: Encoder, `value`: Screenshot): Unit {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        Screenshot.writeSelf(`value`, output, serialDesc)
        output.endStructure(serialDesc)
    }

    /**
     * There is one entry, matching the single element. Nested fields are read by
     * RemoteBasicUser.serializer().
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RemoteBasicUser.serializer().nullable)

    public override fun deserialize(decoder: Decoder): Screenshot {
        // status becomes 1 once user is read. A user key holding null and a missing key both give
        // a null user; they differ only in status, 1 against 0.
        var status: Int = 0
        var local0: RemoteBasicUser? = null
        var running: Boolean = true
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        repeat@while (running) {
            // Only index 0 is known; -1 ends the loop, and any other index throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> running = false
                0 -> {
                    // Passing local0 as the old value lets a repeated user key be decoded with the
                    // earlier result available.
                    local0 = input.decodeNullableSerializableElement(
                        desc,
                        0,
                        RemoteBasicUser.serializer(),
                        local0)
                    status = status or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        return Screenshot(status, local0)
    }
}

/**
 * user is written only when it is non-null or the encoder requests defaults, so under a format
 * that skips defaults, Screenshot() encodes as an empty structure.
 */
public fun Screenshot.Companion.writeSelf(
    self: Screenshot,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor
): Unit {
    var flag: Boolean = false
    flag = output.shouldEncodeElementDefault(serialDesc, 0)
    if (flag || self.user != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, RemoteBasicUser.serializer(), self.user)
    }
}
