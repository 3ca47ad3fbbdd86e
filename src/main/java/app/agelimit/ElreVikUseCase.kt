/*
 * Signs in with a PIN, using the session's onboarding step, user name and detected country code.
 * On success it records an analytics event and returns the account service's result; a missing
 * step or name returns the retry page as a Success.
 */
package app.agelimit

import app.session2.AccountService
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.onboarding4.OnboardingNavigation
import user.session.UserSession

public class ElreVikUseCase(
    val profileRepository: UserSession,
    private val events: AnalyticsSink,
    val consentSender: AccountService,
    val ageLimits: AgeLimitByCountry
) {
    public suspend fun sendVerification(pin: String): Result<ClientError, OnboardingNavigation> {
        val step = profileRepository.getOnboardingStep() ?: return Success(OnboardingNavigation.RetryPage)
        val userName = profileRepository.getUserName() ?: return Success(OnboardingNavigation.RetryPage)
        // A Failure is returned unchanged; the event is tracked only on Success, before
        // signInWith.
        return when (val request = profileRepository.signIn(pin, step, userName, ageLimits.countryCodeFromSystem)) {
            is Failure -> request
            is Success -> {
                events.track(AnalyticsEvent.ElreVikSent)
                consentSender.signInWith(request.value)
            }
        }
    }
}
