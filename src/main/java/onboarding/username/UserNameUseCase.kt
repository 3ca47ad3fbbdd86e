/*
 * Submits the username step of onboarding. onUserName reads the stored user name and onboarding
 * step from the session, returning RetryPage if either is missing, then creates the user through
 * MyUserRepository. After a successful create it tracks an analytics event and calls
 * requestPasswordReset, whose value becomes the navigation result; a failure there is wrapped as a
 * generic auth failure. validateUsername is a separate, synchronous check against names already
 * reported as taken.
 */
package onboarding.username

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.auth.result.AuthFailure
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.onboarding4.OnboardingNavigation
import app.session2.AccountService
import app.validation.NameValidator
import result.FetchResult
import user.session.UserSession

class UserNameUseCase constructor(val userRepository: AccountService,
                                  val nameValidator: NameValidator,
                                  val registrationRepository: MyUserRepository,
                                  val pendingProfile: UserSession,
                                  val analytics: AnalyticsSink) {

    /**
     * A name the server already refused as taken fails at once; the rest is checked when sent.
     */
    fun validateUsername(userName: String, usedUserNames: Set<String>): Result<FetchResult.Failure, Unit> =
        if (userName in usedUserNames) Failure(FetchResult.Failure.Timeout) else Success(Unit)

    suspend fun onUserName(
        firstName: String
    ): Result<AuthFailure, OnboardingNavigation> {

        // Missing session data is not treated as an error: the caller is sent to RetryPage
        // instead.
        val userName = pendingProfile.getUserName() ?: return Success(OnboardingNavigation.RetryPage)

        val onboardingStep = pendingProfile.getOnboardingStep() ?: return Success(OnboardingNavigation.RetryPage)

        // The profile id is null when no profile is stored, and the last argument is always null.
        when (val uploadResult = registrationRepository.createUser(
            firstName, userName, onboardingStep, pendingProfile.getProfile()?.id, null)) {

            is Failure -> {
                // the upload failure is passed on unchanged
                return uploadResult
            }

            is Success -> {
                // Tracked only after createUser succeeds, so a failed upload emits no event.
                analytics.track(AnalyticsEvent.UserNameSubmitted)

                when (val passwordTemporaryResult = userRepository.requestPasswordReset(firstName)) {
                    is Success -> {
                        return Success(passwordTemporaryResult.value)
                    }

                    is Failure -> {
                        return Failure(AuthFailure.GenericCause(passwordTemporaryResult.error))
                    }
                }
            }
        }
    }
}
