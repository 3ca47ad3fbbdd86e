/*
 * Classifies a full name by its length first and then by its character content.
 */
package app.validation

import java.util.Locale

object NameValidator {
    /**
     * Too short under 2 chars, too long over 50, no alphanumeric on control characters, otherwise
     * valid.
     */
    fun validateName(fullName: String): NameValidationResult {
        return when {
            fullName.length < 2 -> TOO_SHORT
            fullName.length > 50 -> TOO_LONG
            else -> {
                // The pattern matches only a whole string of at most 50 characters with nothing in
                // U+0000 to U+001F or U+007F, so a single tab gives INVALID_CHARACTERS.
                // Lowercasing can lengthen some characters and push a 50-character name past that
                // limit.
                if (NAME_PATTERN.find(fullName.lowercase(Locale.ROOT)) == null)
                    INVALID_CHARACTERS
                else
                    VALID
            }
        }
    }

    private val TOO_SHORT = NameValidationResult.INVALID_SHORT_NAME
    private val TOO_LONG = NameValidationResult.INVALID_LONG_NAME
    private val INVALID_CHARACTERS = NameValidationResult.INVALID_NO_ALPHANUMERIC
    private val VALID = NameValidationResult.VALID_NAME
    val NAME_PATTERN: Regex =
        Regex("^([^\\u0000-\\u001f\\u007f\\n]){0,50}\$")
}
