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
 * The user a profile placeholder names, shown while the full profile loads.
 */
class UserMapper {
  fun toBasicUser(placeholder: ProfilePlaceholder): BasicUser =
    BasicUser(placeholder.userId, placeholder.userName, placeholder.userFullName, placeholder.userPhotoUrl)
}
