package username

/**
 * Defaults: no known usernames, not validating, and error 0.
 */
data class UserNameState(
    val alreadyUsedUsernames: Set<String> = emptySet(),
    val isValidating: Boolean = false,
    val error: Int = 0,
)
