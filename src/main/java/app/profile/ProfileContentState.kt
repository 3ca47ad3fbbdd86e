package app.profile

import avatar.ProfileAvatar
import friends.FriendStatus
import kotlinx.collections.immutable.ImmutableList
import menu.MenuItem

/**
 * Only a loaded profile has a header, details, a friends section and a menu.
 */
sealed interface ProfileContentState {
    object Loading : ProfileContentState
    object Error : ProfileContentState

    data class Loaded(
        val fullName: String,
        val avatar: ProfileAvatar,
        val bio: String?,
        val location: String?,
        val friendsSection: FriendStatus,
        val menuItems: ImmutableList<MenuItem>,
    ) : ProfileContentState
}
