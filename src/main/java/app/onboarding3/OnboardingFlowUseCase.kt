/*
 * Picks the next onboarding step by running checks in a fixed order and returning at the first
 * match. A failed seen-posts fetch ends onboarding at once. Otherwise, after a 100 ms pause, the
 * notification permission decides the step, and then ShowOnboardingFirstNotificationUseCase
 * decides.
 */
package app.onboarding3

import android.os.Build
import app.common.DeviceInfo
import app.common.util.Result
import app.permissions.PermissionManager
import app.permissions.model.Permission
import app.timeline.domain.SeenPostsFetcher
import kotlinx.coroutines.flow.first

class OnboardingFlowUseCase(
    private val appSettings: PermissionManager,
    private val deviceInfo: DeviceInfo,
    private val showFirstNotification: ShowOnboardingFirstNotificationUseCase,
    private val onboardingDataSource: SeenPostsFetcher
) {
    suspend fun resolveState(): OnboardingStep {
        // Any result other than Result.Success, including a failure, counts as no feed.
        val isFeedPresent = onboardingDataSource.fetchSeenPosts() as? Result.Success != null

        if (!isFeedPresent) return OnboardingStep.OnboardingDone

        kotlinx.coroutines.delay(100)

        // Reads only the first emission; a null emission counts as not granted.
        val hasNotifPermission =
            appSettings.isPermissionAccepted(Permission.NotificationsPermission).first()?.accepted ?: false
        if (deviceInfo.sdkVersion >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotifPermission
        ) {
            return OnboardingStep.NotificationPermission
        }

        if (showFirstNotification()) return OnboardingStep.FirstNotification

        return OnboardingStep.OnboardingDone
    }
}
