package app.mapper3

import app.entities.BasicUser
import app.entities2.ProfilePlaceholder
import app.ui.model.BasicUserUi

/**
 * Arguments are positional, so their order must match ProfilePlaceholder's constructor.
 */
fun toUserModel(user: BasicUserUi): ProfilePlaceholder {
  return ProfilePlaceholder(user.uid, user.userName, user.fullName, user.photoUrl)
}

/**
 * Maps a feed user to the placeholder a profile route carries, and a placeholder to the user it
 * names, shown while the full profile loads.
 */
class UserMapper {
  fun toUserModel(user: BasicUserUi): ProfilePlaceholder = app.mapper3.toUserModel(user)

  fun toBasicUser(placeholder: ProfilePlaceholder): BasicUser =
    BasicUser(placeholder.userId, placeholder.userName, placeholder.userFullName, placeholder.userPhotoUrl)
}
