package androidx.navigation.fragment

import app.entities.BasicUser
import app.entities.FriendRequestStatus
import app.ui.model.BasicUserUi
import app.ui.model.RelationshipStatusUi
import kotlinx.collections.immutable.toImmutableList

/**
 * App mappers the build merged into one class: a user as the data layer holds it and as the
 * screens show it.
 */
object c_2 {

    /** Screen form of a user; mutual friends are mapped the same way. */
    @JvmStatic
    fun u(user: BasicUser): BasicUserUi = BasicUserUi(
        uid = user.uid,
        userName = user.userName,
        fullName = user.fullName,
        fullNameWithoutAccent = user.fullNameWithoutAccent,
        userNameWithoutAccent = user.userNameWithoutAccent,
        photoUrl = user.photoUrl,
        biography = user.biography,
        location = user.location,
        status = RelationshipStatusUi.valueOf(user.status.name),
        friendshipDate = user.friendshipDate,
        mutualFriendsCount = user.mutualFriendsCount,
        mutualFriendsList = user.mutualFriendsList?.map { u(it) }?.toImmutableList(),
        hashedPhoneNumber = user.hashedPhoneNumber,
        isRealPeople = user.isRealPeople,
    )

    /** Data form of a user shown on a screen, the reverse of [u]. */
    @JvmStatic
    fun t(user: BasicUserUi): BasicUser = BasicUser(
        uid = user.uid,
        userName = user.userName,
        name = user.fullName,
        photoUrl = user.photoUrl,
        biography = user.biography,
        location = user.location,
        status = FriendRequestStatus.valueOf(user.status.name),
        friendshipDate = user.friendshipDate,
        mutualFriendsCount = user.mutualFriendsCount,
        mutualFriendsList = user.mutualFriendsList?.map { t(it) },
        hashedPhoneNumber = user.hashedPhoneNumber,
        isRealPeople = user.isRealPeople,
    )
}
