/*
 * Resolves where onboarding goes after checking the stored user state. Repository failures become
 * onboarding errors or the pending-deletion page, an incomplete login routes to username entry,
 * and a complete login hands off to OnboardingOnLoginDoneUseCase for the next page. Login
 * analytics are tracked only on the two success paths.
 */
package app.onboarding3

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.auth.result.DeletionOutcome
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.login.LoginState
import errors.OnboardingError
import app.onboarding4.OnboardingNavigation
import app.onboarding4.RestorePendingDeletionRoutes

/**
 * Use case to try to log the user in the app.
 */
class OnboardingAuthenticationUseCase(
    private val authRepository: MyUserRepository,
    private val analytics: AnalyticsSink,
    private val onLoginDoneUseCase: OnboardingOnLoginDoneUseCase
) {
    suspend fun tryToLogUser(): Result<OnboardingError, OnboardingNavigation> {
        val result = authRepository.fetchCurrentUserState()
        // A pending deletion arrives as a repository failure but becomes a successful navigation
        // that carries the scheduled deletion date into the days-remaining route, while Empty maps
        // to UnknownError.
        when (result) {
            is Failure -> when (result.value) {
                is DeletionOutcome.PendingDeletion -> return Success(OnboardingNavigation.RoutePage(RestorePendingDeletionRoutes.buildDaysRemainingRoute((result.value as DeletionOutcome.PendingDeletion).profileDeletionDate)))
                is DeletionOutcome.GenericFailure -> return Failure(OnboardingError.GenericError((result.value as DeletionOutcome.GenericFailure).cause))
                is DeletionOutcome.ServerError -> return Failure(OnboardingError.ServerError((result.value as DeletionOutcome.ServerError).code))
                DeletionOutcome.Empty -> return Failure(OnboardingError.UnknownError)
            }
            is Success -> return when (result.value) {
                LoginState.Complete -> {
                    // The flag is always true in this branch and always false in the Incomplete
                    // branch below.
                    analytics.track(AnalyticsEvent.Login(result.value == LoginState.Complete))
                    // A login-done failure becomes GenericError wrapping the ClientError.
                    when (val loginDone = onLoginDoneUseCase.onLoginDone()) {
                        is Success -> Success(loginDone.value)
                        is Failure -> Failure(OnboardingError.GenericError(loginDone.value))
                    }
                }
                LoginState.Incomplete -> {
                    analytics.track(AnalyticsEvent.Login(result.value == LoginState.Complete))
                    Success(OnboardingNavigation.RoutePage("Username"))
                }
            }
        }
    }

}
