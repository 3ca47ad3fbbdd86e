/*
 * Models a friend status as one of two cases: already friends, with friendship details, or not
 * friends, with invite and mutual-friend data.
 */
package friends

import app.evraro.TodayEvraro
import app.profile.ProfileInviteSection

sealed interface FriendStatus {

	data class AlreadyFriend(
		val friendsSince: String?,
		val friendWith: FriendWith?,
        val todayEvraro: TodayEvraro?
        ) : FriendStatus


	data class NotFriend(
		val profileInviteSection: ProfileInviteSection?,
		val mutualFriends: MutualFriends?,
	) : FriendStatus
}
