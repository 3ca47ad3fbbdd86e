package app.profile

/**
 * The invite part of a profile that is not a friend yet: its buttons and a line about how many
 * friends the user has.
 */
data class ProfileInviteSection(
    val buttons: ProfileButtonSetModel,
    val friendsText: String?,
)
