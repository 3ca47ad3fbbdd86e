package notifications.settings

import app.settings.friends.randomFriendName
import app.settings.notifications2.SettingsNotificationsFriendsNames
import kotlinx.coroutines.flow.first

internal class RandomFriendsLoader(
    private val viewModel: SettingsNotificationsViewModel
) {
    suspend fun load() {
        // first() takes a single snapshot of the friends flow, so later changes to the friends
        // list do not refresh these names.
        val relationship = viewModel.settingsRepository.friends.first()
        val friends = relationship.friends

        // randomFriendName is called separately for every name, so the slots are not guaranteed to
        // be distinct.
        val names = with(viewModel.notificationsMapper) {
            SettingsNotificationsFriendsNames(
                twoFriends = SettingsNotificationsFriendsNames
                    .TwoFriends(randomFriendName(friends), randomFriendName(friends)),
                firstFriend = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                secondFriend = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                thirdFriend = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                fourthFriend = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends))
            )
        }

        // The names are assigned once all five slots are built, so observers never see a partial
        // set.
        viewModel.friendsNames.value = names
    }
}
