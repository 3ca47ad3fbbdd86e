/*
 * Decides whether the first-notification step appears by combining the sync flag from
 * MomentRepository with the darkfest preference, read once from SettingsRepository.
 */
package app.onboarding3

import app.data.myuser.MyUserRepository
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.flow.first

/**
 * A class that contains the logic for deciding whether to show the "firstNotification"
 * step of the onboarding flow.
 */
class ShowOnboardingFirstNotificationUseCase(
    private val notificationSettings: MyUserRepository,
    private val permissionRepository: MomentRepository,
    private val authRepository: SettingsRepository
) {
    suspend operator fun invoke(): Boolean {
        val settings = authRepository.getPreferences().first()
        // Missing preferences count as darkfest off.
        val isDarkfestSettingEnabled = settings?.darkfest ?: false

        // Sync disabled with darkfest off shows the step; sync disabled with darkfest on defers to
        // hasCompletedOnboarding(); sync enabled never shows it.
        return if (!permissionRepository.isSyncEnabled() && !isDarkfestSettingEnabled) {
            true
        } else if (!permissionRepository.isSyncEnabled() && isDarkfestSettingEnabled) {
            notificationSettings.hasCompletedOnboarding()
        } else {
            false
        }
    }
}
