/*
 * Friend names for each notification category: mentions carry two names, every other category one.
 */
package app.settings.notifications2

data class SettingsNotificationsFriendsNames(
    val mentions: TwoFriends,
    val comments: OneFriend,
    val friendsRequests: OneFriend,
    val lateEvraRo: OneFriend,
    val zensaDex: OneFriend
) {
    data class OneFriend(val name: String)

    data class TwoFriends(val name1: String, val name2: String)
}
