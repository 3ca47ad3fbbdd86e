/*
 * Wraps repository preferences in a new birthday flow on each observe call.
 */
package app.settings.flow

import app.settings.repository.SettingsRepository

class BirthdayFeatureUseCase(private val repository: SettingsRepository) {

    fun observe(): BirthdayFeatureFlow {
        return BirthdayFeatureFlow(repository.getPreferences())
    }
}
