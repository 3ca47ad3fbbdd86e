package avatar

/**
 * The profile header's picture: the user's photo, or a placeholder drawn from the username.
 */
sealed interface ProfileAvatar {
    data class Placeholder(val userName: String) : ProfileAvatar
    data class Picture(val thumbnailUrl: String?, val photoUrl: String) : ProfileAvatar
}
