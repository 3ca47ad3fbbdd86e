package app.profile.viewmodel

import app.entities.BasicUser
import profilebadge.ProfileBadge

/**
 * Another user's profile as the view model holds it; badge is the user's post of the day, if any.
 */
sealed interface ProfileState {
    object Loading : ProfileState
    object Error : ProfileState

    data class LoadedProfileState(
        val user: BasicUser,
        val isOwnProfile: Boolean,
        val isBlocked: Boolean,
        val badge: ProfileBadge?,
    ) : ProfileState
}
