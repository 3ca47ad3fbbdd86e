/*
 * Holds an axis-aligned rectangle by its four edges plus one packed corner radius per corner, and
 * gives it value semantics. Edges are compared with Float.compareTo and corners with
 * Offset.equalsPacked, while hashing combines the float hashes with the raw Long hashes of the
 * corners. toString prints a shorter form when all corners match. Loading the class runs the
 * companion init, which touches Offset.STABLE and SharedUtils.roundedRect before any instance
 * exists.
 */
package geometry

import app.util2.SharedUtils
import text.Formatting

class RoundRect(
    @JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float,
    @JvmField val topLeft: Long, @JvmField val topRight: Long, @JvmField val bottomRight: Long, @JvmField val bottomLeft: Long
) {
    /**
     * Float.compareTo treats two NaN edges as equal and keeps 0.0f and -0.0f apart, which matches
     * how Float.hashCode treats those values, so equal edges always hash alike.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is RoundRect &&
                left.compareTo(other.left) == 0 &&
                top.compareTo(other.top) == 0 &&
                right.compareTo(other.right) == 0 &&
                bottom.compareTo(other.bottom) == 0 &&
                Offset.equalsPacked(topLeft, other.topLeft) &&
                Offset.equalsPacked(topRight, other.topRight) &&
                Offset.equalsPacked(bottomRight, other.bottomRight) &&
                Offset.equalsPacked(bottomLeft, other.bottomLeft)

    /**
     * Uses a 31-multiplier chain over the edges and then the corners in topLeft, topRight,
     * bottomRight, bottomLeft order, hashing each corner as a plain Long.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        val offset = Offset.STABLE
        result = 31 * result + topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        return result
    }

    override fun toString(): String {
        // The prefix leaves its parenthesis open, and each branch below appends the closing one.
        val rect = "RoundRect(rect=${Formatting.formatFloat(left)}, ${Formatting.formatFloat(top)}, " +
                "${Formatting.formatFloat(right)}, ${Formatting.formatFloat(bottom)}"
        val topLeftCorner = topLeft
        val topRightCorner = topRight
        val bottomRightCorner = bottomRight

        // All four corners must match to use the short form. For example, corners all (4, 4) print
        // one radius, corners all (4, 2) print x and y, and a single differing corner makes every
        // corner print through Offset.toCornerRadius.
        return if (Offset.equalsPacked(topLeftCorner, topRightCorner) && Offset.equalsPacked(
                topRightCorner,
                bottomRightCorner
            ) && Offset.equalsPacked(bottomRightCorner, bottomLeft)
        ) {
            if (Offset.getX(topLeftCorner) == Offset.getY(topLeftCorner)) {
                "$rect, radius=${Formatting.formatFloat(Offset.getX(topLeftCorner))})"
            } else {
                "$rect, x=${Formatting.formatFloat(Offset.getX(topLeftCorner))}, " +
                        "y=${Formatting.formatFloat(Offset.getY(topLeftCorner))})"
            }
        } else {
            "$rect, topLeft=${Offset.toCornerRadius(topLeftCorner)}, " +
                    "topRight=${Offset.toCornerRadius(topRightCorner)}, " +
                    "bottomRight=${Offset.toCornerRadius(bottomRightCorner)}, " +
                    "bottomLeft=${Offset.toCornerRadius(bottomLeft)})"
        }
    }

    companion object {
        // Loads the corner constants and builds an empty round rect once, discarding the result.
        init {
            val offset = Offset.STABLE
            SharedUtils.roundedRect(0f, 0f, 0f, 0f, Offset.ZERO)
        }
    }
}
