/*
 * Converts a record holding an id, an emoji, a nested media object, a nested user, an instant flag
 * and a posting time string between ReportViewModel and kotlinx.serialization formats.
 * ReportViewModelSerializer.deserialize collects up to six values plus a presence mask, then calls
 * the mask-taking constructor. Encoding opens a structure and has writeSelf emit the fields.
 * Positions 0 for id through 5 for postedAt are shared by the descriptor, childSerializers, the
 * decode branches, the mask bits and writeSelf, so adding or moving a field means changing all
 * five together.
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

@Serializable(with = ReportViewModelSerializer::class)
public data class ReportViewModel(
    val id: String? = null,
    val emoji: String? = null,
    val media: MyPostResponsePostZensadexMedia? = null,
    val user: MyPostResponsePostUser? = null,
    val isInstant: Boolean? = null,
    val postedAt: String? = null
) {
    // Each bit of seen marks a field that was present in the decoded input
    public constructor(
        seen: Int,
        id: String?,
        emoji: String?,
        media: MyPostResponsePostZensadexMedia?,
        user: MyPostResponsePostUser?,
        isInstant: Boolean?,
        postedAt: String?
    ) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else emoji,
        if ((seen and 4) == 0) null else media,
        if ((seen and 8) == 0) null else user,
        if ((seen and 16) == 0) null else isInstant,
        if ((seen and 32) == 0) null else postedAt
    ) {
        // No field is required, so this never reports a missing one
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, ReportViewModelSerializer.descriptor)
        }
    }

    /**
     * The printed name is MyPostResponsePostZensadex, the last segment of the serial name, not the
     * class name.
     */
    override fun toString(): String =
        "MyPostResponsePostZensadex(id=$id, emoji=$emoji, media=$media, user=$user, isInstant=$isInstant, postedAt=$postedAt)"

    // The plugin gives the companion its serializer() from the @Serializable(with = ...) above.
    public companion object
}

public object ReportViewModelSerializer : GeneratedSerializer<ReportViewModel> {
    /**
     * Every element is optional, so the input may omit any key; formats see the serial name given
     * here, not the Kotlin class name.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.MyPostResponsePostZensadex") {
        element("id", childSerializers()[0].descriptor, isOptional = true)
        element("emoji", childSerializers()[1].descriptor, isOptional = true)
        element("media", childSerializers()[2].descriptor, isOptional = true)
        element("user", childSerializers()[3].descriptor, isOptional = true)
        element("isInstant", childSerializers()[4].descriptor, isOptional = true)
        element("postedAt", childSerializers()[5].descriptor, isOptional = true)
    }

    public override fun serialize(encoder: Encoder, `value`: ReportViewModel): Unit {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        ReportViewModel.writeSelf(`value`, output, serialDesc)
        output.endStructure(serialDesc)
    }

    /**
     * Entries 2 and 3 delegate to the media and user classes' own serializers, so their inner keys
     * are handled there; each entry is nullable because each property is.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        MyPostResponsePostZensadexMedia.serializer().nullable,
        MyPostResponsePostUser.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable)

    public override fun deserialize(decoder: Decoder): ReportViewModel {
        // As each field is read, status takes bit 1, 2, 4, 8, 16 or 32, for id, emoji, media,
        // user, isInstant and postedAt in that order. Input with id, user and postedAt gives 1 + 8
        // + 32 = 41, and the constructor then keeps those three and sets emoji, media and
        // isInstant to null.
        var status: Int = 0
        var local0: String? = null
        var local1: String? = null
        var local2: MyPostResponsePostZensadexMedia? = null
        var local3: MyPostResponsePostUser? = null
        var local4: Boolean? = null
        var local5: String? = null
        var running: Boolean = true
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        repeat@while (running) {
            // Keys may arrive in any order; the loop stops at -1, and an index above 5 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> running = false
                0 -> {
                    // Passing the current local as the old value means a repeated key is decoded
                    // with the earlier result available, and the returned value replaces it.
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
                    // An explicit null for media still sets bit 4, yet the property ends up null
                    // just as if the key were missing.
                    local2 = input.decodeNullableSerializableElement(
                        desc,
                        2,
                        MyPostResponsePostZensadexMedia.serializer(),
                        local2)
                    status = status or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(
                        desc,
                        3,
                        MyPostResponsePostUser.serializer(),
                        local3)
                    status = status or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(
                        desc,
                        4,
                        Boolean.serializer(),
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
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // An Int first argument can only match the mask constructor, since the primary
        // constructor's first parameter is a String?.
        return ReportViewModel(
            status,
            local0,
            local1,
            local2,
            local3,
            local4,
            local5)
    }
}

/**
 * Each field is written in index order when its value is non-null or shouldEncodeElementDefault
 * returns true. Under a format that skips defaults, ReportViewModel(id = "a", isInstant = false)
 * writes id and isInstant only, because the check treats only null as the default and false is
 * non-null.
 */
public fun ReportViewModel.Companion.writeSelf(
    self: ReportViewModel,
    output: CompositeEncoder,
    serialDesc: SerialDescriptor
): Unit {
    var flag: Boolean = false
    flag = output.shouldEncodeElementDefault(serialDesc, 0)
    if (flag || self.id != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.id)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 1)
    if (flag || self.emoji != null) {
        output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.emoji)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 2)
    if (flag || self.media != null) {
        // media is encoded by its own serializer as a nested element at index 2 inside this
        // structure.
        output.encodeNullableSerializableElement(serialDesc, 2, MyPostResponsePostZensadexMedia.serializer(), self.media)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 3)
    if (flag || self.user != null) {
        output.encodeNullableSerializableElement(serialDesc, 3, MyPostResponsePostUser.serializer(), self.user)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 4)
    if (flag || self.isInstant != null) {
        output.encodeNullableSerializableElement(serialDesc, 4, Boolean.serializer(), self.isInstant)
    }
    flag = output.shouldEncodeElementDefault(serialDesc, 5)
    if (flag || self.postedAt != null) {
        output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.postedAt)
    }
}
