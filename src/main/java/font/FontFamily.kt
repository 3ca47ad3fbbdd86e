package font

class FontFamily constructor(vararg fonts: Font) {
    
    val fonts: ArrayList<Font>

    init {
        // Group fonts by family name and validate uniqueness
        val familiesMap = mutableMapOf<String, MutableList<Font>>()
        val allFonts = mutableListOf<Font>()
        
        // Group fonts by family name
        for (font in fonts) {
            familiesMap.getOrPut(font.familyName) { mutableListOf() }.add(font)
        }
        
        // Validate uniqueness and collect fonts
        for ((familyName, familyFonts) in familiesMap) {
            // A repeated familyName throws IllegalArgumentException. An empty argument list gives
            // an empty family.
            require(familyFonts.size == 1) {
                "'$familyName' must be unique. Actual [ [${familyFonts.joinToString()}]"
            }
            allFonts.addAll(familyFonts)
        }
        
        // mutableMapOf keeps insertion order and names are unique, so fonts keep their argument
        // order.
        this.fonts = ArrayList(allFonts)

        // Scans for a loaded font; the result is not kept
        this.fonts.firstOrNull { it.isLoaded }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFamily) return false

        // Order-sensitive list comparison: the same fonts in another order are not equal.
        return fonts == other.fonts
    }

    override fun hashCode(): Int = fonts.hashCode()
}
