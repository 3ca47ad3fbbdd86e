package app.post.remote

import c1.a6_2
import app.entities.Location as Location2
import serializers.b_2
import serializers.m_2
import serializers.q_2
import tn0.b0_2
import tn0.i1_2
import tn0.j0_2

@m_2
internal data class FirebaseLocation(
    private val _latitude: Double,
    private val _longitude: Double
) {

    // Deserializing constructor: fails unless both fields were decoded
    constructor(seen: Int, latitude: Double, longitude: Double) : this(latitude, longitude) {
        // Both fields are required. Input with only _latitude gives seen 1, and an empty object
        // gives seen 0. In either case 3 != seen and 3, so a6_2.q receives the mask.
        if (3 != (seen and 3)) {
            a6_2.q(seen, 3, Serializer.descriptor)
        }
    }

    companion object {

        fun serializer(): b_2<FirebaseLocation> = Serializer

        @JvmStatic
        internal fun write(self: FirebaseLocation, output: sn0.b_2, serialDesc: i1_2) {
            // Both doubles are written every time, since neither is nullable.
            output.N(serialDesc, 0, self._latitude)
            output.N(serialDesc, 1, self._longitude)
        }
    }

    /**
     * Named arguments keep each value in its own field even though the order here differs from the
     * constructor's.
     */
    fun toLocation() = Location2(
        longitude = _longitude,
        latitude = _latitude
    )

    object Serializer : j0_2 {

        val descriptor: i1_2 =
            i1_2("evraro.app.data.post.repository.post.datasources.remote.model.FirebaseLocation", this, 2).apply {
                // The serialized names keep the leading underscore. The order makes _latitude
                // index 0 and _longitude index 1.
                l("_latitude", false)
                l("_longitude", false)
            }

        override fun a(): rn0.e_2 {
            return descriptor
        }

        override fun b(encoder: sn0.d_2, value: Any) {
            val self = value as FirebaseLocation
            val serialDesc = descriptor
            val compositeOutput = encoder.b(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.c(serialDesc)
        }

        override fun c() {}

        override fun d(): Array<b_2<*>> {
            return arrayOf(
                b0_2.a,
                b0_2.a
            )
        }

        override fun e(decoder: sn0.c_2): Any {
            val serialDesc = descriptor
            val compositeInput = decoder.b_6(serialDesc)
            compositeInput.X()
            var index: Int
            var bitMask = 0
            // These 0.0 values reach the constructor only when a bit is missing, and then the seen
            // check fails.
            var fld_latitude = 0.0
            var fld_longitude = 0.0
            var doInput = true
            while (doInput) doInput = when (compositeInput.s(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_latitude = (compositeInput.d(serialDesc, 0))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_longitude = (compositeInput.d(serialDesc, 1))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw q_2(index)
            }
            compositeInput.c(serialDesc)
            return FirebaseLocation(
                bitMask,
                fld_latitude,
                fld_longitude,
            )
        }
    }
}
