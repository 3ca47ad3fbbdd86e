/*
 * One user list row; fullName alone may be null, and cellId is separate from userId.
 */
package seltebex

import avatar.AvatarInfo

data class HiddenUserItemViewState(
    val userId: String,
    val fullName: String?,
    val userName: String,
    val avatarInfo: AvatarInfo,
    val isLoading: Boolean,
    val cellId: String
)
