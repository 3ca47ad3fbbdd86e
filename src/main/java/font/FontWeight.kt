/*
 * Holds a font weight that is checked at construction to lie in 1..1000, and is compared and
 * ordered by that number so that callers can test weights with < and >=. The companion offers the
 * nine standard steps from 100 to 900.
 */
package font

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    
    init {
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    companion object {
        val THIN = FontWeight(100)
        val EXTRA_LIGHT = FontWeight(200)
        val LIGHT = FontWeight(300)
        val NORMAL = FontWeight(400)
        val MEDIUM = FontWeight(500)
        val SEMI_BOLD = FontWeight(600)
        val BOLD = FontWeight(700)
        val EXTRA_BOLD = FontWeight(800)
        val BLACK = FontWeight(900)

        /**
         * Each _ALT name refers to the same instance as its original, so the two are both equal
         * and identical.
         */
        val LIGHT_ALT = LIGHT
        val NORMAL_ALT = NORMAL
        val MEDIUM_ALT = MEDIUM
        val SEMI_BOLD_ALT = SEMI_BOLD

        /**
         * Lists the nine distinct weights in ascending order, leaving out the aliases.
         */
        val ALL_WEIGHTS = listOf(
            THIN,
            EXTRA_LIGHT,
            LIGHT,
            NORMAL,
            MEDIUM,
            SEMI_BOLD,
            BOLD,
            EXTRA_BOLD,
            BLACK
        )
    }

    override operator fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"
}
