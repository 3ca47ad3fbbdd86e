package app.validation

import java.util.Locale

object NameValidator {
    /**
     * Returns 2 when under 2 chars, 1 when over 50, 3 on control characters, otherwise 4.
     */
    fun validateName(fullName: String): Int {
        return when {
            fullName.length < 2 -> TOO_SHORT
            fullName.length > 50 -> TOO_LONG
            else -> {
                // Only lengths 2 to 50 reach this check.
                if (NAME_PATTERN.find(fullName.lowercase(Locale.ROOT)) == null)
                    INVALID_CHARACTERS
                else
                    VALID
            }
        }
    }

    private const val TOO_SHORT = 2
    private const val TOO_LONG = 1
    private const val INVALID_CHARACTERS = 3
    private const val VALID = 4
    val NAME_PATTERN: Regex =
        Regex("^([^\\u0000-\\u001f\\u007f\\n]){0,50}\$")
}
