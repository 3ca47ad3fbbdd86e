/*
 * Defines the post music record and a hand-written kotlinx serializer for it. Encoding goes
 * serialize, then beginStructure, then the companion call that writes ten fields by index, then
 * endStructure. Decoding reads element indices in whatever order the format returns them, sets one
 * mask bit per index, and builds PostMusic only when all ten bits are set. The descriptor's
 * element order, call's indices, the when branches and childSerializers must stay aligned, because
 * each index names the same field in all four.
 */
@file:OptIn(InternalSerializationApi::class)

package app.entities

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import serializers.UnknownFieldException

/**
 * Music attached to a post. Holds the `track` / `artist` / `artwork` / `provider` of that music.
 */
@Serializable(with = PostMusic.PostMusicSerializer::class)
data class PostMusic(
    val isrc: String?,
    val track: String,
    val artist: String,
    val artwork: String,
    val previewUrl: String?,
    val provider: String,
    val visibility: MusicVisibility,
    val providerId: String,
    val openUrl: String,
    val type: PostMusicType,
) {
    /**
     * Encoded by constant name, so renaming Track or Podcast changes the encoded value and stops
     * existing data from decoding.
     */
    @Serializable
    @SerialName("evraro.app.entities.PostMusic.Type")
    enum class PostMusicType {
        Track,
        Podcast,
    }

    /**
     * Named in the class's Serializable(with) annotation, so formats encode and decode PostMusic
     * through this object.
     */
    object PostMusicSerializer : GeneratedSerializer<PostMusic> {
        /**
         * Indices follow the element order here, from isrc at 0 to type at 9. Every element is
         * non-optional, so even the nullable isrc and previewUrl must appear in input, and a
         * missing key fails the mask check in deserialize.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("evraro.app.entities.PostMusic") {
            element("isrc", String.serializer().nullable.descriptor, isOptional = false)
            element("track", String.serializer().descriptor, isOptional = false)
            element("artist", String.serializer().descriptor, isOptional = false)
            element("artwork", String.serializer().descriptor, isOptional = false)
            element("previewUrl", String.serializer().nullable.descriptor, isOptional = false)
            element("provider", String.serializer().descriptor, isOptional = false)
            element("visibility", MusicVisibility.serializer().descriptor, isOptional = false)
            element("providerId", String.serializer().descriptor, isOptional = false)
            element("openUrl", String.serializer().descriptor, isOptional = false)
            element("type", PostMusicType.serializer().descriptor, isOptional = false)
        }

        /**
         * Returns the same descriptor instance as the property.
         */
        fun a(): SerialDescriptor {
            return descriptor
        }

        override fun serialize(encoder: Encoder, value: PostMusic) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            // The fields are written between beginStructure and endStructure, which frame the
            // object in the output format.
            PostMusic.call(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PostMusic {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            composite.decodeSequentially()
            // Enum and nullable slots are typed Any? and cast when the object is built; each slot
            // is passed back as the previous value if its index is decoded again.
            var isrc: Any? = null
            // One bit per element index that has been decoded.
            var seenMask = 0
            var track: String? = null
            var artist: String? = null
            var artwork: String? = null
            var previewUrl: Any? = null
            var provider: String? = null
            var visibility: Any? = null
            var providerId: String? = null
            var openUrl: String? = null
            var type: Any? = null
            while (true) {
                // Indices can arrive in any order. -1 ends the loop, and any index outside 0..9
                // throws UnknownFieldException.
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> break
                    // A repeated index overwrites the earlier value and sets the same bit again,
                    // so duplicates never change the mask check.
                    0 -> {
                        isrc = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), isrc)
                        // Bit i marks index i, so after isrc and track have been decoded the mask
                        // is 1 or 2 = 3.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        track = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        artist = composite.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        artwork = composite.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 0x8
                    }
                    4 -> {
                        previewUrl = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), previewUrl)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        provider = composite.decodeStringElement(descriptor, 5)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        visibility = composite.decodeSerializableElement(descriptor, 6, MusicVisibility.serializer(), visibility)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        providerId = composite.decodeStringElement(descriptor, 7)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        openUrl = composite.decodeStringElement(descriptor, 8)
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        type = composite.decodeSerializableElement(descriptor, 9, PostMusicType.serializer(), type)
                        seenMask = seenMask or 0x200
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }

            // The structure is closed before the mask check, so a missing field is reported only
            // after the whole input object has been read.
            composite.endStructure(descriptor)
            // All ten elements are required.
            if (1023 != (seenMask and 0x3ff)) {
                // Passing both masks lets the library name each missing element; input without
                // type leaves seenMask 0x1FF (511), so bit 9 is reported as type.
                throwMissingFieldException(seenMask, 1023, descriptor)
            }
            // The mask check ensures that every non-null slot was assigned, so the !! and casts
            // never meet an unassigned null, while isrc and previewUrl may still be null from
            // their nullable serializers.
            return PostMusic(
                isrc as String?,
                track!!,
                artist!!,
                artwork!!,
                previewUrl as String?,
                provider!!,
                visibility as MusicVisibility,
                providerId!!,
                openUrl!!,
                type as PostMusicType,
            )
        }

        /**
         * Serializers in element-index order, with nullable wrappers at indices 0 and 4, matching
         * the descriptor.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val t = String.serializer()
            return arrayOf(
                t.nullable,
                t,
                t,
                t,
                t.nullable,
                t,
                MusicVisibility.serializer(),
                t,
                t,
                PostMusicType.serializer(),
            )
        }

        fun c() {}
    }

    /**
     * Writes the ten elements in index order 0 to 9; serialize opens the structure before call and
     * closes it afterwards, so call must do neither.
     */
    companion object {
        @JvmStatic
        fun call(value: PostMusic, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // The nullable encode call lets a null isrc or previewUrl reach the format as an
            // explicit null value.
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.isrc)
            output.encodeStringElement(descriptor, 1, value.track)
            output.encodeStringElement(descriptor, 2, value.artist)
            output.encodeStringElement(descriptor, 3, value.artwork)
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.previewUrl)
            output.encodeStringElement(descriptor, 5, value.provider)
            output.encodeSerializableElement(descriptor, 6, MusicVisibility.serializer(), value.visibility)
            output.encodeStringElement(descriptor, 7, value.providerId)
            output.encodeStringElement(descriptor, 8, value.openUrl)
            output.encodeSerializableElement(descriptor, 9, PostMusicType.serializer(), value.type)
        }
    }
}
