package username

/**
 * Defaults: no known usernames, not validating, and no error.
 */
data class UserNameState(
    val usedUserNames: Set<String> = emptySet(),
    val isValidating: Boolean = false,
    val error: Error? = null,
) {
    /**
     * Why the typed name can't be sent; Throttled shows no message.
     */
    enum class Error { AlreadyUsed, UnknownError, CharacterError, TooLongError, Throttled }
}
