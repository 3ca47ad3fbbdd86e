/*
 * Builds sample friend names for the notification settings from the first relationship the
 * settings repository emits, and stores them in the view model for display.
 */
package notifications.settings

import app.settings.friends.randomFriendName
import app.settings.notifications2.SettingsNotificationsFriendsNames
import kotlinx.coroutines.flow.first

internal class RandomFriendsLoader(
    private val viewModel: SettingsNotificationsViewModel
) {
    suspend fun load() {
        // first() suspends until the events flow emits once, then stops collecting, so later
        // emissions do not refresh the names.
        val relationship = viewModel.settingsRepository.events.first()
        val friends = relationship.users

        val names = with(viewModel.notificationsMapper) {
            // randomFriendName is called with the mapper as receiver, six times in all: twice for
            // mentions and once for each other category.
            SettingsNotificationsFriendsNames(
                mentions = SettingsNotificationsFriendsNames
                    .TwoFriends(randomFriendName(friends), randomFriendName(friends)),
                comments = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                friendsRequests = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                lateEvraRo = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends)),
                zensaDex = SettingsNotificationsFriendsNames
                    .OneFriend(randomFriendName(friends))
            )
        }

        viewModel.friendsNames.value = names
    }
}
