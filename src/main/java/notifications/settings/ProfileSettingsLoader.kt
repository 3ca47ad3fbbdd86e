/*
 * Asks the settings source to enable every setting, with force set; neither the Failure nor the
 * Success result leads to any further action.
 */
package notifications.settings

import app.common.util.Failure
import app.common.util.Success

internal class ProfileSettingsLoader(
    private val viewModel: SettingsNotificationsViewModel
) {
    suspend fun load() {
        when (val value = viewModel.settingsRepository.source.setAllEnabled(force = true)) {
            is Failure -> {}

            is Success -> {}
        }
    }
}
