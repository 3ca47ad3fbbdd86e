/*
 * Decides the route after a successful login. A scheduled account deletion goes straight to the
 * days-remaining page before the session is touched. Otherwise the saved profile is cleared,
 * profile loading starts in the background, and the onboarded flag and flow state choose the page.
 */
package app.onboarding3

import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ClientError
import app.onboarding4.OnboardingNavigation
import app.onboarding4.RestorePendingDeletionRoutes
import user.session.UserSession
import onboarding.domain.LoadProfileInfosCoroutine
import onboarding.domain.UseCaseDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Use case to handle logic when the user has successfully logged in.
 */
class OnboardingOnLoginDoneUseCase(
    private val authRepository: MyUserRepository,
    private val userSession: UserSession,
    private val scanContactUseCase: OnboardingFlowUseCase,
    private val contactSync: UseCaseDependencies
) {
    suspend fun onLoginDone(): Result<ClientError, OnboardingNavigation> {
        val user = authRepository.observeUser().first()
        val profileInfos = user?.accountDeleteScheduledAt
        if (profileInfos != null)
            return Success(OnboardingNavigation.RoutePage(RestorePendingDeletionRoutes.buildDaysRemainingRoute(profileInfos)))

        userSession.saveProfile(null)
        // This is launched on contactSync.scope and not awaited, so its outcome never changes the
        // returned route.
        contactSync.scope.launch { LoadProfileInfosCoroutine(contactSync).load() }
        // Every return here is Success, and users not yet onboarded go to ScanContact without
        // consulting resolveState.
        return if (! userSession.isOnboarded())
            Success(OnboardingNavigation.RoutePage("ScanContact"))
        else
            when (scanContactUseCase.resolveState()) {
                OnboardingStep.NotificationPermission -> Success(OnboardingNavigation.RoutePage("NotificationPermission"))
                OnboardingStep.FirstNotification -> Success(OnboardingNavigation.RoutePage("FirstNotification"))
                OnboardingStep.OnboardingDone -> Success(OnboardingNavigation.CompletePage)
            }
    }

}
