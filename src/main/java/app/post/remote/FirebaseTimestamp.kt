/*
 * Carries a timestamp as _seconds (Long) and _nanoseconds (Int) through kotlinx.serialization and
 * converts it to a kotlinx.datetime Instant. Serializer.serialize hands the field writes to the
 * companion write. Serializer.deserialize collects the fields in any order with a bit mask, and
 * the secondary constructor rejects input that lacks either field. toInstant goes through
 * java.time.Instant and clamps values that java.time cannot represent to Instant.MIN or
 * Instant.MAX. The nanoseconds field is index 0 and the seconds field is index 1 everywhere.
 */
@file:OptIn(InternalSerializationApi::class)

package app.post.remote

import java.time.DateTimeException
import java.time.Instant
import kotlinx.datetime.toKotlinInstant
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

@Serializable(with = FirebaseTimestamp.Serializer::class)
data class FirebaseTimestamp(
    private val _nanoseconds: Int,
    private val _seconds: Long
) {

    // Deserializing constructor: fails unless both fields were decoded
    constructor(seen: Int, nanoseconds: Int, seconds: Long) : this(nanoseconds, seconds) {
        // Both fields are required, so seen must have 0x1 and 0x2 set. For example, input with
        // only _seconds gives seen 2, and throwMissingFieldException is called.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
    }

    companion object {


        /**
         * The Int and Long encode calls must match the descriptor's element types: nanoseconds at
         * index 0 and seconds at index 1.
         */
        @JvmStatic
        internal fun write(self: FirebaseTimestamp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self._nanoseconds)
            output.encodeLongElement(serialDesc, 1, self._seconds)
        }
    }


    /**
     * Instant.ofEpochSecond adds the nanosecond value to the seconds, so nanoseconds outside
     * 0..999,999,999 are carried over. For example, seconds 10 with nanoseconds 1,500,000,000
     * gives 11.5 s after the epoch, and seconds 10 with nanoseconds -1 gives 9.999999999 s.
     */
    fun toInstant(): kotlinx.datetime.Instant {
        val seconds = _seconds
        return try {
            Instant.ofEpochSecond(seconds, _nanoseconds.toLong()).toKotlinInstant()
        } catch (e: Exception) {
            // Only the range errors from ofEpochSecond or the conversion are absorbed, and any
            // other exception is rethrown unchanged.
            if (e !is ArithmeticException && e !is DateTimeException) {
                throw e
            }
            // Out of range: pick the boundary on the side given by the sign of the seconds
            if (seconds > 0L) Instant.MAX.toKotlinInstant() else Instant.MIN.toKotlinInstant()
        }
    }


    object Serializer : GeneratedSerializer<FirebaseTimestamp> {

        /**
         * Nanoseconds comes before seconds, and this index order must agree with write and
         * deserialize.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("evraro.app.data.post.repository.post.datasources.remote.model.FirebaseTimestamp") {
                    element("_nanoseconds", Int.serializer().descriptor, isOptional = false)
                    element("_seconds", Long.serializer().descriptor, isOptional = false)
                }

        fun a(): SerialDescriptor {
            return descriptor
        }

        override fun serialize(encoder: Encoder, value: FirebaseTimestamp) {
            val self = value as FirebaseTimestamp
            val serialDesc = descriptor
            val compositeOutput = encoder.beginStructure(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.endStructure(serialDesc)
        }

        fun c() {}

        /**
         * One serializer per element in index order: Int for index 0 and Long for index 1.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                Long.serializer()
            )
        }

        override fun deserialize(decoder: Decoder): FirebaseTimestamp {
            val serialDesc = descriptor
            val compositeInput = decoder.beginStructure(serialDesc)
            compositeInput.decodeSequentially()
            var index: Int
            var bitMask = 0
            // These zeros are returned only if their bit gets set. Without both bits the
            // constructor throws.
            var fld_nanoseconds = 0
            var fld_seconds: Long = 0
            var doInput = true
            // For example, {_seconds: 5} alone yields index 1 and then -1, so bitMask ends as 2
            // and the constructor throws. Adding _nanoseconds: 0 makes it 3.
            while (doInput) doInput = when (compositeInput.decodeElementIndex(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_nanoseconds = (compositeInput.decodeIntElement(serialDesc, 0))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_seconds = (compositeInput.decodeLongElement(serialDesc, 1))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw UnknownFieldException(index)
            }
            // The structure must be closed before the constructor runs its required-field check.
            compositeInput.endStructure(serialDesc)
            return FirebaseTimestamp(
                bitMask,
                fld_nanoseconds,
                fld_seconds,
            )
        }
    }
}
