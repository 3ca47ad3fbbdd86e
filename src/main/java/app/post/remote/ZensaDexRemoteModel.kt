/*
 * Converts a seven-field remote model to and from kotlinx.serialization. Every field is nullable
 * and optional, and user and media are nested models handled by UserRemoteModel.serializer() and
 * PictureRemoteModel.serializer(). write emits fields in index order 0 to 6 and skips nulls unless
 * the encoder wants defaults. deserialize accepts fields in any order and builds a seen mask, and
 * the secondary constructor turns each field that was not seen into null. The emoji and isInstant
 * properties are private, and getEmojiValue exposes emoji. The descriptor, write, childSerializers
 * and deserialize must all keep the same index order: id, user, media, emoji, type, isInstant,
 * postedAt.
 */
@file:OptIn(InternalSerializationApi::class)

package app.post.remote

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.InternalSerializationApi
import serializers.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable(with = ZensaDexRemoteModel.Serializer::class)
data class ZensaDexRemoteModel(
    val id: String? = null,
    val user: UserRemoteModel? = null,
    val media: PictureRemoteModel? = null,
    private val emoji: String? = null,
    val type: String? = null,
    private val isInstant: Boolean? = null,
    val postedAt: String? = null
) {

    // Deserializing constructor: each bit of seen marks a decoded field
    constructor(
        seen: Int,
        id: String?,
        user: UserRemoteModel?,
        media: PictureRemoteModel?,
        emoji: String?,
        type: String?,
        isInstant: Boolean?,
        postedAt: String?
    ) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else user,
        if ((seen and 0x4) == 0) null else media,
        if ((seen and 0x8) == 0) null else emoji,
        if ((seen and 0x10) == 0) null else type,
        if ((seen and 0x20) == 0) null else isInstant,
        if ((seen and 0x40) == 0) null else postedAt
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }

    companion object {


        @JvmStatic
        internal fun write(self: ZensaDexRemoteModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Fields go out in index order 0 to 6. Each one is written only when it is non-null or
            // output.shouldEncodeElementDefault(serialDesc, 0) is true. The nested user and media use their own models'
            // serializers.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) output.encodeNullableSerializableElement(
                serialDesc, 0, String.serializer(), self.id
            )
            // The nested user object is written by calling UserRemoteModel.serializer() through
            // encodeNullableSerializableElement. When user is null it is written as an explicit
            // null, but only if defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.user != null) output.encodeNullableSerializableElement(
                serialDesc, 1, UserRemoteModel.serializer(), self.user
            )
            // Media at index 2 is handed to PictureRemoteModel.serializer() under the same null
            // rule.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.media != null) output.encodeNullableSerializableElement(
                serialDesc, 2, PictureRemoteModel.serializer(), self.media
            )
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.emoji != null) output.encodeNullableSerializableElement(
                serialDesc, 3, String.serializer(), self.emoji
            )
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.type != null) output.encodeNullableSerializableElement(
                serialDesc, 4, String.serializer(), self.type
            )
            // Only a null isInstant is skipped. Boolean false is non-null, so it is always
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.isInstant != null) output.encodeNullableSerializableElement(
                serialDesc, 5, Boolean.serializer(), self.isInstant
            )
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.postedAt != null) output.encodeNullableSerializableElement(
                serialDesc, 6, String.serializer(), self.postedAt
            )
        }
    }

    /**
     * This is the only read access to emoji in the code here, because the property is private.
     */
    fun getEmojiValue(): String? = emoji

    object Serializer : GeneratedSerializer<ZensaDexRemoteModel> {

        /**
         * Element names are the keys read and written for each field, and their positions set the
         * indices 0 to 6 used in write, childSerializers and deserialize. Every element is
         * optional, so input with none of these keys decodes to an object with all fields null.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.ZensaDexRemoteModel") {
                    element("id", String.serializer().nullable.descriptor, isOptional = true)
                    element("user", UserRemoteModel.serializer().nullable.descriptor, isOptional = true)
                    element("media", PictureRemoteModel.serializer().nullable.descriptor, isOptional = true)
                    element("emoji", String.serializer().nullable.descriptor, isOptional = true)
                    element("type", String.serializer().nullable.descriptor, isOptional = true)
                    element("isInstant", Boolean.serializer().nullable.descriptor, isOptional = true)
                    element("postedAt", String.serializer().nullable.descriptor, isOptional = true)
                }

        fun a(): SerialDescriptor {
            return descriptor
        }

        override fun serialize(encoder: Encoder, value: ZensaDexRemoteModel) {
            val self = value as ZensaDexRemoteModel
            val serialDesc = descriptor
            val compositeOutput = encoder.beginStructure(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.endStructure(serialDesc)
        }

        fun c() {}

        /**
         * There is one entry per element, in index order. user and media use the nested models'
         * serializers, isInstant uses Boolean.serializer(), and the rest share the string serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // A single String serializer is reused for the four string elements at indices 0, 3, 4
            // and 6.
            val stringSerializer = String.serializer()
            return arrayOf(
                stringSerializer.nullable,
                UserRemoteModel.serializer().nullable,
                PictureRemoteModel.serializer().nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                Boolean.serializer().nullable,
                stringSerializer.nullable,
            )
        }


        override fun deserialize(decoder: Decoder): ZensaDexRemoteModel {
            val serialDesc = descriptor
            val compositeInput = decoder.beginStructure(serialDesc)
            compositeInput.decodeSequentially()
            var index: Int
            var bitMask = 0
            // All seven locals start as null, so any field missing from the input is null in the
            // result, in line with the constructor's bit check.
            var fld_id: String? = null
            var fld_user: UserRemoteModel? = null
            var fld_media: PictureRemoteModel? = null
            var fld_emoji: String? = null
            var fld_type: String? = null
            var fld_isInstant: Boolean? = null
            var fld_postedAt: String? = null
            var doInput = true
            // Index -1 ends the loop, and an unknown index throws UnknownFieldException. Each branch ORs in its own
            // bit. For example, input with only id and type gives 0x1 or 0x10 = 0x11 (17). The
            // constructor then keeps those two fields and sets the other five to null.
            while (doInput) doInput = when (compositeInput.decodeElementIndex(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_id = (compositeInput.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), fld_id))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    // The nested user object is decoded by UserRemoteModel.serializer(), and
                    // fld_user is passed in as the previous value. An explicit null sets the field
                    // to null and still marks bit 0x2.
                    fld_user =
                        (compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            1,
                            UserRemoteModel.serializer(),
                            fld_user
                        ))
                    bitMask = bitMask or 0x00000002
                    true
                }
                2 -> {
                    // Media is decoded by PictureRemoteModel.serializer() in the same way and
                    // marks bit 0x4.
                    fld_media =
                        (compositeInput.decodeNullableSerializableElement(
                            serialDesc,
                            2,
                            PictureRemoteModel.serializer(),
                            fld_media
                        ))
                    bitMask = bitMask or 0x00000004
                    true
                }
                3 -> {
                    fld_emoji = (compositeInput.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), fld_emoji))
                    bitMask = bitMask or 0x00000008
                    true
                }
                4 -> {
                    fld_type = (compositeInput.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), fld_type))
                    bitMask = bitMask or 0x00000010
                    true
                }
                5 -> {
                    // isInstant uses Boolean.serializer(), so a key that holds false sets bit 0x20
                    // and keeps false in the result, not null.
                    fld_isInstant = (compositeInput.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), fld_isInstant))
                    bitMask = bitMask or 0x00000020
                    true
                }
                6 -> {
                    fld_postedAt =
                        (compositeInput.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), fld_postedAt))
                    bitMask = bitMask or 0x00000040
                    true
                }
                else -> throw UnknownFieldException(index)
            }
            // The structure is closed after the loop sees index -1 and before the object is built.
            compositeInput.endStructure(serialDesc)
            // The named argument seen picks the secondary constructor, because the primary
            // constructor has no parameter by that name.
            return ZensaDexRemoteModel(
                seen = bitMask,
                id = fld_id,
                user = fld_user,
                media = fld_media,
                emoji = fld_emoji,
                type = fld_type,
                isInstant = fld_isInstant,
                postedAt = fld_postedAt,
            )
        }
    }
}
