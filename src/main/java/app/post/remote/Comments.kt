/*
 * Converts a comments summary, an optional total and an optional list of MyPostResponseComment, to
 * and from kotlinx.serialization formats. CommentsSerializer.deserialize reads keys in whatever
 * order the input gives them, records the ones present in a bit mask, and passes the values and
 * the mask to the secondary constructor. serialize opens a structure and lets writeSelf emit the
 * fields. Indices 0 and 1 must mean the same field in the descriptor, childSerializers, the decode
 * branches, the mask bits and writeSelf.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.post.remote

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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

@Serializable(with = CommentsSerializer::class)
public data class Comments(
    val total: Int? = null,
    val sample: List<MyPostResponseComment>? = null
) {
    // Each bit of seen marks a field that was present in the decoded input
    public constructor(
        seen: Int,
        total: Int?,
        sample: List<MyPostResponseComment>?
    ) : this(
        if ((seen and 1) == 0) null else total,
        if ((seen and 2) == 0) null else sample
    ) {
        // No field is required, so this never reports a missing one
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, CommentsSerializer.descriptor)
        }
    }

    /**
     * Replaces the data-class text with the name MyPostResponsePostComments, the last segment of
     * the descriptor's serial name; equals and hashCode stay generated by the data class.
     */
    override fun toString(): String =
        "MyPostResponsePostComments(total=$total, sample=$sample)"
}

public object CommentsSerializer : GeneratedSerializer<Comments> {
    /**
     * Both elements are optional, so either key may be absent from the input; each element's
     * descriptor is taken from the matching childSerializers entry.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.MyPostResponsePostComments") {
        element("total", childSerializers()[0].descriptor, isOptional = true)
        element("sample", childSerializers()[1].descriptor, isOptional = true)
    }

    public override fun serialize(encoder: Encoder, `value`: Comments): Unit {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        Comments.writeSelf(`value`, output, serialDesc)
        output.endStructure(serialDesc)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer().nullable, ListSerializer(MyPostResponseComment.serializer()).nullable)

    public override fun deserialize(decoder: Decoder): Comments {
        // status gets bit 1 when total is read and bit 2 when sample is read. Input holding only
        // sample ends with status 2, so the constructor keeps local1 and sets total to null.
        var status: Int = 0
        var local0: Int? = null
        var local1: List<MyPostResponseComment>? = null
        var running: Boolean = true
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        repeat@while (running) {
            // -1 means the decoder has no more elements; any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> running = false
                0 -> {
                    // The current local is passed as the old value, so a repeated key is decoded
                    // with the earlier result at hand, and the new return replaces it.
                    local0 = input.decodeNullableSerializableElement(
                        desc,
                        0,
                        Int.serializer(),
                        local0)
                    status = status or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        desc,
                        1,
                        ListSerializer(MyPostResponseComment.serializer()),
                        local1)
                    status = status or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        return Comments(status, local0, local1)
    }
}

/**
 * Each field is written only when it is non-null or when the encoder asks for defaults. Both
 * defaults are null, so under a format that skips defaults, Comments(total = 3) writes only total
 * and no null sample.
 */
public fun Comments.Companion.writeSelf(
    self: Comments,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor
): Unit {
    var flag: Boolean = false
    flag = output.shouldEncodeElementDefault(serialDesc, 0)
    if (flag || self.total != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self.total)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 1)
    if (flag || self.sample != null) {
        output.encodeNullableSerializableElement(serialDesc,
            1,
            ListSerializer(MyPostResponseComment.serializer()), self.sample)
    }
}
