/*
 * Builds the hide flow. It pairs the moments stream with the alwaysOnTime preference stream
 * through zipTwo and wraps the result in AlwaysOnCombinedFlow.
 */
package app.camera.post

import app.common.util.zipTwo
import app.network2.Session
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository

class ObserveIsAlwaysOnTimeUseCase(
    private val postRepository: SettingsRepository,
    private val friendsRepository: MomentRepository,
    val settingsRepository: Session,
) {
    operator fun invoke(): AlwaysOnCombinedFlow {
        val postFlow = friendsRepository.observeMoments()
        val preferencesFlow = postRepository.getPreferences()
        // AlwaysOnTimeFlow reduces the preferences to the single boolean that AlwaysOnCombinedFlow
        // expects as its second pair element.
        val combined = postFlow.zipTwo(AlwaysOnTimeFlow(preferencesFlow))
        return AlwaysOnCombinedFlow(combined, this)
    }
}
