/*
 * Serializes a user profile record with kotlinx.serialization through a hand-written serializer.
 * Encoding runs from serialize into the companion's write, which always emits both required
 * strings and each optional one when non-null or when the format asks for defaults. Decoding sets
 * one mask bit per field seen and hands the mask to the secondary constructor, which rejects input
 * lacking a required field. Indices 0 to 3 must mean the same element everywhere.
 */
@file:OptIn(InternalSerializationApi::class)

package app.entities2

import kotlinx.serialization.encoding.Decoder as StructureDecoder
import kotlinx.serialization.encoding.Encoder as StructureEncoder
import kotlinx.serialization.encoding.CompositeEncoder as ValueEncoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Single String serializer shared by write, childSerializers and deserialize; nullability comes
 * from the nullable element calls.
 */
private val StringSerializer: KSerializer<String> = String.serializer()

// The serializer below is written out in full (the companion's serializer() gives it), so the
// class carries no @Serializable of its own.
data class ProfilePlaceholder(
    val userId: String,
    val userName: String,
    val userFullName: String? = null,
    val userPhotoUrl: String? = null
) {
    // Built by the serializer from the mask of decoded fields; both required fields must be present
    constructor(
        seen0: Int,
        userId: String?,
        userName: String?,
        userFullName: String?,
        userPhotoUrl: String?
    ) : this(
        userId.also {
            // Bits 1 and 2 mark userId and userName, so both must be set: a mask of 5 gives 5 and
            // 3 = 1, and the call throws naming the absent fields. Past this check the !! cannot
            // fail for masks built by deserialize.
            if (3 != (seen0 and 3)) {
                throwMissingFieldException(seen0, 3, ProfilePlaceholder_serializer.descriptor)
            }
        }!!,
        userName!!,
        if ((seen0 and 4) == 0) null else userFullName,
        if ((seen0 and 8) == 0) null else userPhotoUrl
    )

    companion object {

        fun serializer(): KSerializer<ProfilePlaceholder> = ProfilePlaceholder_serializer


        // Expects an already opened composite encoder; serialize calls beginStructure before and
        // endStructure after.
        @JvmStatic
        fun write(
            self: ProfilePlaceholder,
            output: ValueEncoder,
            serialDesc: SerialDescriptor
        ) {
            output.encodeStringElement(serialDesc, 0, self.userId)
            output.encodeStringElement(serialDesc, 1, self.userName)
            // Null is this field's default, so a null userFullName is left out unless
            // shouldEncodeElementDefault returns true.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.userFullName != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 2, StringSerializer, self.userFullName
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.userPhotoUrl != null) {
                output.encodeNullableSerializableElement(
                    serialDesc, 3, StringSerializer, self.userPhotoUrl
                )
            }
        }
    }


    object ProfilePlaceholder_serializer : GeneratedSerializer<ProfilePlaceholder> {

        /**
         * Element order here fixes indices 0 to 3; reordering these lines would misroute fields in
         * write and deserialize.
         */
        override val descriptor = buildClassSerialDescriptor("evraro.app.entities.placeholder.ProfilePlaceholder") {
            element<String>("userId")
            element<String>("userName")
            // Marked optional, so input may omit it; its mask bit then stays clear and the
            // constructor stores null.
            element<String?>("userFullName", isOptional = true)
            element<String?>("userPhotoUrl", isOptional = true)
        }

        override fun serialize(encoder: StructureEncoder, value: ProfilePlaceholder) {
            val serialDesc = descriptor

            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = StringSerializer

            // Order follows the descriptor, with nullable wrappers for the two elements that
            // accept null.
            return arrayOf(
                stringSerializer,
                stringSerializer,
                stringSerializer.nullable,
                stringSerializer.nullable,
            )
        }



        override fun deserialize(decoder: StructureDecoder): ProfilePlaceholder {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            // Its result is discarded, so decoding always goes through the index loop below.
            input.decodeSequentially()

            var local0: String? = null
            var local1: String? = null
            var local2: String? = null
            // Bit n is set once element n is decoded; e.g. userId and userPhotoUrl give 1 or 8 =
            // 9.
            var bitMask0 = 0
            var local3: String? = null
            var doDecode = true

            while (doDecode) {
                // -1 ends the structure. Indices outside 0 to 3 throw SerializationException.
                when (val markIndex = input.decodeElementIndex(serialDesc)) {
                    -1 -> doDecode = false
                    0 -> {
                        local0 = input.decodeStringElement(serialDesc, 0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        local1 = input.decodeStringElement(serialDesc, 1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        // A repeated index overwrites the earlier value; setting the bit again
                        // changes nothing.
                        local2 = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, local2)
                        bitMask0 = bitMask0 or 0x4

                    }
                    3 -> {
                        local3 = input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, local3)
                        bitMask0 = bitMask0 or 0x8

                    }
                    else -> throw SerializationException("An unknown field for index $markIndex")
                }
            }

            // Input is closed before construction, so a missing-field error arises only after the
            // whole structure was read.
            input.endStructure(serialDesc)
            return ProfilePlaceholder(bitMask0, local0, local1, local2, local3)
        }
    }
}
