package app.entities

import evraro.app.entities.User

/** The signed-in user as the plain user model screens share. */
fun User.toBasicUser(): BasicUser = BasicUser(
    uid = uid,
    userName = userName,
    name = name,
    photoUrl = photoUrl,
    biography = biography,
    location = location,
    isRealPeople = isRealPeople,
)
