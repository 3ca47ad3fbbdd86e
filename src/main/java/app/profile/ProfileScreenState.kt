package app.profile

/**
 * Another user's profile screen: the top bar's title and the content below it.
 */
data class ProfileScreenState(
    val title: String,
    val content: ProfileContentState,
)
