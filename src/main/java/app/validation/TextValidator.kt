package app.validation

object TextValidator {
    /**
     * True when every character of text is one that allowed accepts.
     */
    fun isValid(allowed: Allowed, text: String): Boolean = allowed.pattern.matches(text)
}
