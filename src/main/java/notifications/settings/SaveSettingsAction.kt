/*
 * Saves the pending notification overrides. With none it only pops the screen; otherwise it sets a
 * busy flag, sends the update, pops on success or reports the error on failure, and then clears
 * the flag.
 */
package notifications.settings

import app.common.util.Failure
import app.common.util.Success
import app.notifications2.NotificationRepository

internal class SaveSettingsAction(
    private val viewModel: SettingsNotificationsViewModel
) {
    suspend fun save() {
        val overrides = viewModel.overrides.value

        // With no overrides, no request is sent and isGlobalEnabled keeps its current value.
        if (overrides == null) {
            return viewModel.profileRepository.pop()
        }

        viewModel.isGlobalEnabled.value = true

        // friendsRequests and zensaDex map onto differently named fields, friendRequest and
        // zensadex.
        val update = NotificationRepository.UpdateNotifications(
            mentions = overrides.mentions,
            comments = overrides.comments,
            friendRequest = overrides.friendsRequests,
            lateEvraRo = overrides.lateEvraRo,
            zensadex = overrides.zensaDex
        )

        when (val result =
            viewModel.settingsRepository.source.updateNotifications(update)) {
            is Failure -> {
                val error = result.value

                // On failure the screen is not popped, so the user stays here with the overrides
                // still held.
                viewModel.analyticsTracker.displayError(error)
            }
            is Success -> {
                viewModel.profileRepository.pop()
            }
        }

        // This runs after either branch, so the flag returns to false whether the update succeeded
        // or failed.
        viewModel.isGlobalEnabled.value = false
    }
}
