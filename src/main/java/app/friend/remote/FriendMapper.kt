/*
 * Converts a RemoteFriend into a BasicUser and rejects records that have no id or no username.
 * parseRemoteFriend does these checks and builds the user inside a Result. unwrapFriend folds that
 * Result, so a ParseError becomes null.
 */
package app.friend.remote

import app.common.util.Failure
import app.common.util.Success
import app.common.util.Result
import app.common.util.normalizeTitle
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import app.error.ClientError
import app.jalvitix.model.RemoteFriend

/**
 * Holds no state, so a single instance can be shared between callers.
 */
class FriendMapper {
    /**
     * This drops the ParseError message; use parseRemoteFriend when the reason for the failure
     * matters.
     */
    fun unwrapFriend(remoteFriend: RemoteFriend): BasicUser? {
        return parseRemoteFriend(remoteFriend).fold(
            onFailure = { null },
            onSuccess = { it }
        )
    }

    /**
     * Only id and username are required; every other field may be null and passes through without
     * a check.
     */
    fun parseRemoteFriend(remoteFriend: RemoteFriend): Result<ClientError, BasicUser> {
        // The id check runs first, so a record that lacks both id and username reports only the id
        // error.
        if (remoteFriend.id == null) {
            return Failure(ClientError.ParseError("cannot parse remote friend, id is null"))
        }
        if (remoteFriend.username == null) {
            return Failure(ClientError.ParseError("cannot parse remote friend, username is null"))
        }
        // photoURL wins over profilePicture.url. A missing status becomes Unknown; a present one
        // is normalized and matched against the constant names, and an unmatched one becomes Unknown.
        return Success(
            BasicUser(
                uid = remoteFriend.id,
                userName = remoteFriend.username,
                name = remoteFriend.fullname,
                photoUrl = remoteFriend.photoURL ?: remoteFriend.profilePicture?.url,
                status = remoteFriend.status?.normalizeTitle()?.let { n -> FriendRequestStatus.values().firstOrNull { it.name == n } } ?: FriendRequestStatus.Unknown,
                mutualFriendsCount = remoteFriend.mutualFriends,
                hashedPhoneNumber = remoteFriend.hashedPhoneNumber,
                isRealPeople = remoteFriend.isRealPeople
            )
        )
    }
}
