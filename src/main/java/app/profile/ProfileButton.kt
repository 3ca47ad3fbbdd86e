package app.profile

/**
 * One friend button of a profile; icon is a drawable resource.
 */
data class ProfileButton(
    val text: String,
    val icon: Int,
    val onClick: () -> Unit,
    val style: ProfileButtonStyle,
    val loading: Boolean = false,
    val enabled: Boolean = true,
)
