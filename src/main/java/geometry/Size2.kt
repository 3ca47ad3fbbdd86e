/*
 * Wraps a width and a height packed into one Long, with companion helpers that read, compare and
 * format the packed form. Both getters throw IllegalStateException for UNSPECIFIED.
 */
package geometry

import kotlin.math.abs
import text.Formatting
import util.FloatPair

@JvmInline
value class Size2(val packedValue: Long) {
    /**
     * A zero or negative side counts as empty. For example, width 3 with height 0 is empty.
     * UNSPECIFIED throws in the getters before any comparison is made.
     */
    fun isEmpty(): Boolean = getWidth(packedValue) <= 0.0f || getHeight(packedValue) <= 0.0f
    override fun toString(): String = formatSize(packedValue)

    companion object {
        val ZERO = FloatPair.pack(0.0f, 0.0f)
        val UNSPECIFIED = FloatPair.pack(Float.NaN, Float.NaN)

        const val ZERO_INT = 0x00000000

        // The width is kept in the upper 32 bits.
        fun getWidth(packedValue: Long): Float {
            check(packedValue != UNSPECIFIED) { "Size is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

        // The height is kept in the lower 32 bits.
        fun getHeight(packedValue: Long): Float {
            check(packedValue != UNSPECIFIED) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

        // Compares magnitudes, so a size of (-5, 3) gives 3.
        fun minDimension(packedValue: Long): Float =
            minOf(abs(getWidth(packedValue)), abs(getHeight(packedValue)))
        
        inline fun equalsPacked(a: Long, b: Long) = a == b

        // UNSPECIFIED is tested first, so formatting it never reaches the throwing getters.
        inline fun formatSize(packedValue: Long): String =
            if (packedValue != UNSPECIFIED) {
                "Size(${Formatting.formatFloat(getWidth(packedValue))}, " +
                        "${Formatting.formatFloat(getHeight(packedValue))})"
            } else {
                "Size.Unspecified"
            }
    }
}
