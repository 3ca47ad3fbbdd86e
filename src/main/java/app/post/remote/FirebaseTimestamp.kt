package app.post.remote

import c1.a6_2
import java.time.DateTimeException
import java.time.Instant
import kotlinx.datetime.toKotlinInstant
import serializers.b_2
import serializers.m_2
import serializers.q_2
import tn0.i1_2
import tn0.j0_2
import tn0.r0_2
import tn0.y0_2

@m_2
internal data class FirebaseTimestamp(
    private val _nanoseconds: Int,
    private val _seconds: Long
) {

    // Deserializing constructor: fails unless both fields were decoded
    constructor(seen: Int, nanoseconds: Int, seconds: Long) : this(nanoseconds, seconds) {
        // Both fields are required, so seen must have 0x1 and 0x2 set. For example, input with
        // only _seconds gives seen 2, and a6_2.q is called.
        if (3 != (seen and 3)) {
            a6_2.q(seen, 3, Serializer.descriptor)
        }
    }

    companion object {

        fun serializer(): b_2<FirebaseTimestamp> = Serializer

        @JvmStatic
        internal fun write(self: FirebaseTimestamp, output: sn0.b_2, serialDesc: i1_2) {
            // Both fields are written every time. nanoseconds is index 0 and seconds is index 1,
            // matching the descriptor.
            output.U(0, self._nanoseconds, serialDesc)
            output.v(serialDesc, 1, self._seconds)
        }
    }


    fun toInstant(): kotlinx.datetime.Instant {
        val seconds = _seconds
        // ofEpochSecond folds the nanosecond part into the seconds. Seconds 1 with nanoseconds
        // 1_500_000_000 gives 2.5 s after the epoch, and a negative nanosecond value moves the
        // time back.
        return try {
            Instant.ofEpochSecond(seconds, _nanoseconds.toLong()).toKotlinInstant()
        } catch (e: Exception) {
            // Only the range errors from Instant turn into a boundary value. Any other exception
            // is rethrown unchanged.
            if (e !is ArithmeticException && e !is DateTimeException) {
                throw e
            }
            // Out of range: pick the boundary on the side given by the sign of the seconds
            if (seconds > 0L) Instant.MAX.toKotlinInstant() else Instant.MIN.toKotlinInstant()
        }
    }


    object Serializer : j0_2 {

        val descriptor: i1_2 =
            i1_2("evraro.app.data.post.repository.post.datasources.remote.model.FirebaseTimestamp", this, 2)
                .apply {
                    l("_nanoseconds", false)
                    l("_seconds", false)
                }

        override fun a(): rn0.e_2 {
            return descriptor
        }

        override fun b(encoder: sn0.d_2, value: Any) {
            val self = value as FirebaseTimestamp
            val serialDesc = descriptor
            val compositeOutput = encoder.b(serialDesc)
            write(self, compositeOutput, serialDesc)
            compositeOutput.c(serialDesc)
        }

        override fun c() {}

        override fun d(): Array<b_2<*>> {
            return arrayOf(
                r0_2.a,
                y0_2.a
            )
        }

        override fun e(decoder: sn0.c_2): Any {
            val serialDesc = descriptor
            val compositeInput = decoder.b_6(serialDesc)
            compositeInput.X()
            var index: Int
            var bitMask = 0
            // These 0 values reach the constructor only when a bit is missing, and then the seen
            // check fails.
            var fld_nanoseconds = 0
            var fld_seconds: Long = 0
            var doInput = true
            while (doInput) doInput = when (compositeInput.s(serialDesc).also { index = it }) {
                -1 -> false
                0 -> {
                    fld_nanoseconds = (compositeInput.L(serialDesc, 0))
                    bitMask = bitMask or 0x00000001
                    true
                }
                1 -> {
                    fld_seconds = (compositeInput.C(serialDesc, 1))
                    bitMask = bitMask or 0x00000002
                    true
                }
                else -> throw q_2(index)
            }
            compositeInput.c(serialDesc)
            return FirebaseTimestamp(
                bitMask,
                fld_nanoseconds,
                fld_seconds,
            )
        }
    }
}
