/*
 * Wraps an integer style code that is compared by value; toString shows 0 as Normal, 1 as Italic,
 * and any other value, which the constructor accepts, as Invalid.
 */
package font

class FontStyle(val value: Int) {

    override fun equals(other: Any?): Boolean {
        if (other !is FontStyle) {
            return false
        }
        
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return styleName(value)
    }

    companion object {
        fun styleName(value: Int): String {
            return when (value) {
                0 -> "Normal"
                1 -> "Italic"
                else -> "Invalid"
            }
        }
    }
}
