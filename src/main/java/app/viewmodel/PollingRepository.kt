package app.viewmodel

import app.common.util.Result
import app.error.ClientError
import app.settings.repository.SettingsRepository
import app.settings2.Visibility

/**
 * Saves the birthday visibility on the server, then in the stored settings.
 */
class PollingRepository(private val settingsRepository: SettingsRepository) {
    suspend fun save(visibility: Visibility): Result<ClientError, Unit> =
        settingsRepository.updateBirthdateVisibility(visibility)
}
