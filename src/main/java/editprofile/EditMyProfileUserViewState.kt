/*
 * Bundles name, avatar and birth date for display; only birthDate may be null.
 */
package editprofile

import app.ui.model.UsernameViewModel
import avatar.AvatarInfo

data class EditMyProfileUserViewState(
    val userName: UsernameViewModel,
    val avatar: AvatarInfo,
    val birthDate: UsernameViewModel?
)
