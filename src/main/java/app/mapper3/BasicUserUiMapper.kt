package app.mapper3

import app.entities.BasicUser
import app.ui.model.BasicUserUi

/**
 * The user behind a user shown on screen; the status is not carried back.
 */
fun BasicUserUi.toBasicUser(): BasicUser = BasicUser(
    uid = uid,
    userName = userName,
    name = fullName,
    photoUrl = photoUrl,
    biography = biography,
    location = location,
    friendshipDate = friendshipDate,
    mutualFriendsCount = mutualFriendsCount,
    mutualFriendsList = mutualFriendsList?.map { it.toBasicUser() },
    hashedPhoneNumber = hashedPhoneNumber,
    isRealPeople = isRealPeople,
)
