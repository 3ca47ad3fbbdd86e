package app.settings.notifications2

/**
 * Mentions needs two names because its row shows two friends; other rows need one.
 */
data class SettingsNotificationsFriendsNames(
	val mentions: TwoFriends,
	val comments: OneFriend,
	val friendsRequests: OneFriend,
	val lateEvraRo: OneFriend,
	val zensaDex: OneFriend,
) {
	data class OneFriend(val name: String)
	data class TwoFriends(val name1: String, val name2: String)
}
