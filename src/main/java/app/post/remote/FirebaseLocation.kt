/*
 * Converts a location with required _latitude and _longitude doubles to and from
 * kotlinx.serialization, and maps it to the app's Location entity. Serializer.serialize opens a
 * structure and hands the field writes to the companion write. Serializer.deserialize reads
 * element indices in any order and records each decoded field as a bit. It then passes that mask
 * and the values to the secondary constructor, which throws if either field was absent. The
 * descriptor, write, childSerializers and deserialize must all use the same index order: latitude
 * is 0 and longitude is 1.
 */
@file:OptIn(InternalSerializationApi::class)

package app.post.remote

import app.entities.Location as Location2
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

@Serializable(with = FirebaseLocation.Serializer::class)
data class FirebaseLocation(
    private val _latitude: Double,
    private val _longitude: Double
) {

    // Deserializing constructor: fails unless both fields were decoded
    constructor(seen: Int, latitude: Double, longitude: Double) : this(latitude, longitude) {
        // Both fields are required. Input with only _latitude gives seen 1, and an empty object
        // gives seen 0. In either case 3 != seen and 3, so throwMissingFieldException receives the mask.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
    }

    companion object {


        /**
         * Writes _latitude at index 0 and _longitude at index 1, as the descriptor orders them.
         * Both are always written because neither is optional. It only works between
         * beginStructure and endStructure on the same descriptor.
         */
        @JvmStatic
        internal fun write(self: FirebaseLocation, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeDoubleElement(serialDesc, 0, self._latitude)
            output.encodeDoubleElement(serialDesc, 1, self._longitude)
        }
    }

    /**
     * Named arguments send _longitude to longitude and _latitude to latitude, whatever order
     * Location2 declares its parameters in.
     */
    fun toLocation() = Location2(
        longitude = _longitude,
        latitude = _latitude
    )

    object Serializer : GeneratedSerializer<FirebaseLocation> {

        // isOptional = false marks both elements as required. The deserializing constructor checks
        // this by passing required mask 3 to throwMissingFieldException.
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.FirebaseLocation") {
                element("_latitude", Double.serializer().descriptor, isOptional = false)
                element("_longitude", Double.serializer().descriptor, isOptional = false)
            }

        fun a(): SerialDescriptor {
            return descriptor
        }

        override fun serialize(encoder: Encoder, value: FirebaseLocation) {
            val self = value as FirebaseLocation
            val serialDesc = descriptor
            val compositeOutput = encoder.beginStructure(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.endStructure(serialDesc)
        }

        fun c() {}

        // One serializer per element, in the descriptor's index order.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Double.serializer(),
                Double.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): FirebaseLocation {
            val serialDesc = descriptor
            val compositeInput = decoder.beginStructure(serialDesc)
            compositeInput.decodeSequentially()
            var index: Int
            // Bit 0x1 marks latitude and 0x2 marks longitude. The 0.0 starting values cannot end
            // up in a returned object unless their bit is set, because otherwise the constructor
            // throws.
            var bitMask = 0
            var fld_latitude = 0.0
            var fld_longitude = 0.0
            var doInput = true
            // Input order does not matter. For example, {_longitude: 2.5, _latitude: 1.0} yields
            // index 1 and then index 0, so bitMask becomes 2 and then 3. Index -1 ends the loop.
            while (doInput) doInput = when (compositeInput.decodeElementIndex(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_latitude = (compositeInput.decodeDoubleElement(serialDesc, 0))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_longitude = (compositeInput.decodeDoubleElement(serialDesc, 1))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw UnknownFieldException(index)
            }
            // The structure is closed before the object is built, so a missing-field exception
            // comes after the input is fully read.
            compositeInput.endStructure(serialDesc)
            return FirebaseLocation(
                bitMask,
                fld_latitude,
                fld_longitude,
            )
        }
    }
}
