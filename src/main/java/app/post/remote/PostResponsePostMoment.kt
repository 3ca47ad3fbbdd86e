/*
 * Holds two optional, nullable strings, id and region, and converts them to and from
 * kotlinx.serialization. On output, write skips a null field unless the encoder asks for default
 * values to be written. On input, deserialize records which fields appeared, and the secondary
 * constructor sets every field not seen to null, which matches the property defaults. As a result,
 * an object with region null, written by an encoder that skips defaults, produces only id and
 * reads back with region still null.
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

@Serializable(with = PostResponsePostMoment.Serializer::class)
data class PostResponsePostMoment(
    private val id: String? = null,
    private val region: String? = null
) {

    // Deserializing constructor: each bit of seen marks a decoded field
    constructor(seen: Int, id: String?, region: String?) : this(
        if ((seen and 0x1) == 0) null else id,
        if ((seen and 0x2) == 0) null else region
    ) {
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, Serializer.descriptor)
        }
    }

    companion object {


        @JvmStatic
        internal fun write(self: PostResponsePostMoment, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null field is skipped unless output.shouldEncodeElementDefault(serialDesc, 0) is true. A non-null value is
            // always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) output.encodeNullableSerializableElement(
                serialDesc, 0, String.serializer(), self.id
            )
            // Region at index 1 follows the same rule as id. For example, id "a" with region null,
            // under an encoder that skips defaults, emits only id.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.region != null) output.encodeNullableSerializableElement(
                serialDesc, 1, String.serializer(), self.region
            )
        }
    }

    object Serializer : GeneratedSerializer<PostResponsePostMoment> {

        /**
         * isOptional = true lets the input leave a key out, and the nullable descriptors accept an
         * explicit null value. Index 0 is id and index 1 is region.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.PostResponsePostMoment") {
                    element("id", String.serializer().nullable.descriptor, isOptional = true)
                    element("region", String.serializer().nullable.descriptor, isOptional = true)
                }

        fun a(): SerialDescriptor {
            return descriptor
        }

        override fun serialize(encoder: Encoder, value: PostResponsePostMoment) {
            val self = value as PostResponsePostMoment
            val serialDesc = descriptor
            val compositeOutput = encoder.beginStructure(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.endStructure(serialDesc)
        }

        fun c() {}

        /**
         * One nullable String serializer for each of the two elements, in index order.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
            )
        }


        override fun deserialize(decoder: Decoder): PostResponsePostMoment {
            val serialDesc = descriptor
            val compositeInput = decoder.beginStructure(serialDesc)
            compositeInput.decodeSequentially()
            var index: Int
            var bitMask = 0
            // Both start as null, so a field absent from the input ends up null, just as the
            // constructor would make it.
            var fld_id: String? = null
            var fld_region: String? = null
            var doInput = true
            // Index -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException. Each decoded
            // field sets its bit. For example, input holding only region gives bitMask 2, so id
            // stays null.
            while (doInput) doInput = when (compositeInput.decodeElementIndex(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    // The current fld_id is passed in as the previous value. An explicit null in
                    // the input returns null and still sets bit 0x1.
                    fld_id = (compositeInput.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), fld_id))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_region = (compositeInput.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), fld_region))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw UnknownFieldException(index)
            }
            // The structure is closed before the object is built, after every element has been
            // read.
            compositeInput.endStructure(serialDesc)
            return PostResponsePostMoment(
                bitMask,
                fld_id,
                fld_region,
            )
        }
    }
}
