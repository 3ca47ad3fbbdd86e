package regions

/**
 * Symbols shown next to a region in the phone pickers.
 */
object RegionSymbols {
    /**
     * The flag emoji of a two-letter region code: each letter becomes its regional indicator
     * symbol, e.g. "FR" gives the French flag.
     */
    fun forRegion(region: String): String = region.uppercase().map { letter ->
        String(Character.toChars(0x1F1E6 + (letter - 'A')))
    }.joinToString("")
}
