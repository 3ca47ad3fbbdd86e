/*
 * Describes a mutual-friends block: a label, the listed friends and an optional extra entry.
 */
package friends

import avatar.AvatarInfo

data class MutualFriends (
    val label: String,
    val friends: List<Friend>,
    val more: MutualFriendsMore?
) {

	/**
	 * The extra entry either carries exactly three avatars with a title and subtitle, or only the
	 * title and subtitle.
	 */
	sealed interface MutualFriendsMore {
		data class WithAvatars(
			val avatar1: AvatarInfo,
			val avatar2 : AvatarInfo,
			val avatar3: AvatarInfo,
			val title: String,
			val subtitle: String
		) : MutualFriendsMore

		data class WithoutAvatars(
			val title: String,
			val subtitle: String
		): MutualFriendsMore
	}
}
