package app.viewmodel

import app.settings.repository.SettingsRepository
import app.settings2.Settings2
import kotlinx.coroutines.flow.Flow

/**
 * The stored settings the birthday privacy screen reads its current visibility from.
 */
class PollingStore(private val settingsRepository: SettingsRepository) {
    fun observe(): Flow<Settings2> = settingsRepository.observeEvents()
}
