/*
 * Groups a friend's optional full name, user name, avatar and user model.
 */
package friends

import avatar.AvatarInfo
import app.ui.model.BasicUserUi

data class Friend(
	val fullName: String?,
	val userName: String,
	val avatar: AvatarInfo,
	val user: BasicUserUi
)
