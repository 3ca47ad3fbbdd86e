/*
 * Picks the onboarding step after the notification permission prompt from the first emitted
 * permission state; only an accepted permission can lead to the first-notification step.
 */
package app.onboarding3

import app.permissions.PermissionManager
import app.permissions.model.Permission
import kotlinx.coroutines.flow.firstOrNull

/**
 * Use case to handle logic when the user has accepted/denied the notification permission asking.
 */
class OnboardingNotificationPermissionSetUseCase(
    private val notificationRepository: PermissionManager,
    private val firstNotificationUseCase: ShowOnboardingFirstNotificationUseCase
) {
    /**
     * This is a plain let, not ?.let, so a missing emission yields null and ends in OnboardingDone
     * just like a denial.
     */
    suspend fun onDone(): OnboardingStep = notificationRepository.isPermissionAccepted(Permission.NotificationsPermission).firstOrNull()?.accepted.let { accepted ->
        if (accepted == true) {
            if (firstNotificationUseCase.invoke())
                OnboardingStep.FirstNotification
            else
                OnboardingStep.OnboardingDone
        } else
            OnboardingStep.OnboardingDone
    }
}
