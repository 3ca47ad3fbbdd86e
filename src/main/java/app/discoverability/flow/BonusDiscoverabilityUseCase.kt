/*
 * Holds the moment and settings repositories, and at construction wraps the settings preferences
 * flow as the boolean displayFlow.
 */
package app.discoverability.flow

import app.repository.MomentRepository
import app.settings.repository.SettingsRepository

class BonusDiscoverabilityUseCase(
    val postRepository: MomentRepository,
    val discoverabilityRepository: SettingsRepository
) {
    val displayFlow = BonusEvraroFlagFlow(discoverabilityRepository.getPreferences())
}
