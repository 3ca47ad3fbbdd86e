package app.validation

/**
 * The characters TextValidator accepts: TEXT is any text without control characters (line breaks
 * allowed); ALPHANUMERIC_WITH_PUNCTUATION is letters, digits, punctuation and spaces.
 */
enum class Allowed(val pattern: Regex) {
    TEXT(Regex("(?:[^\\p{Cntrl}]|\\n)*")),
    ALPHANUMERIC_WITH_PUNCTUATION(Regex("[\\p{L}\\p{M}\\p{N}\\p{P}\\p{Zs}]*")),
}
