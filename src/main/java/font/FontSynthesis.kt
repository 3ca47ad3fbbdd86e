/*
 * Wraps an integer synthesis mode that is compared by value; toString maps 0 to None, 1 to All, 2
 * to Weight and 3 to Style, the codes TypefaceCompat tests, and any other value to Invalid.
 */
package font

class FontSynthesis(val value: Int) {

    override fun equals(other: Any?): Boolean {
        if (other !is FontSynthesis) {
            return false
        }
        
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return synthesisName(value)
    }

    companion object {
        fun synthesisName(value: Int): String {
            return when (value) {
                0 -> "None"
                1 -> "All"
                2 -> "Weight"
                3 -> "Style"
                else -> "Invalid"
            }
        }
    }
}
