/*
 * Combines two intrinsic size measures by subtracting the second from the first on each of the
 * four queried quantities, clamping any negative result to zero. Each override asks both operands
 * with the same density and, where needed, layout direction, so the result is recomputed on every
 * call rather than stored. Equality and hashing depend on the ordered pair, because swapping the
 * operands changes every result.
 */
package layout2

import ui.units.Density
import ui.units.LayoutDirection

class SizeDifference(
    val first: IntrinsicSizeMeasure,
    val second: IntrinsicSizeMeasure,
) : IntrinsicSizeMeasure {
    override fun widthDifference(density: Density, layoutDirection: LayoutDirection): Int {
        val value =
            first.widthDifference(density, layoutDirection) - second.widthDifference(density, layoutDirection)

        // Example: first 10 minus second 25 gives -15, which is returned as 0, while 25 minus 10
        // returns 15.
        return if (value < 0) 0 else value
    }

    override fun heightDifference(density: Density): Int {
        val value = first.heightDifference(density) - second.heightDifference(density)
        return if (value < 0) {
            0
        } else {
            value
        }
    }

    override fun intrinsicHeightDifference(density: Density): Int {
        val value = first.intrinsicHeightDifference(density) - second.intrinsicHeightDifference(density)
        return if (value < 0) 0 else value
    }

    override fun intrinsicWidthDifference(density: Density, layoutDirection: LayoutDirection): Int {
        val value = first.intrinsicWidthDifference(density, layoutDirection) -
                second.intrinsicWidthDifference(density, layoutDirection)
        return if (value < 0) 0 else value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeDifference) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int = first.hashCode() * 31 + second.hashCode()

    override fun toString(): String = "($first - $second)"
}
