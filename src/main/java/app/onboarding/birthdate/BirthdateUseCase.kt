/*
 * Decides the outcome of a birthdate entered during onboarding. A birthdate less than 13 years
 * before today fails at once: as Invalid when the user is not logged in, or, when logged in, as
 * Incomplete after the date is tracked and stored on the session. Any other birthdate is tracked
 * and sent to the account service, whose failures are mapped to BirthdateError.
 */
package app.onboarding.birthdate

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.birthdate2.BirthdateError
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.onboarding4.OnboardingNavigation
import app.session2.AccountService
import app.time.EpochSource
import app.time.toDateTime
import user.session.UserSession
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

class BirthdateUseCase(
    val timeProvider: EpochSource,
    private val userRepository: AccountService,
    private val birthdateRepository: UserSession,
    private val analytics: AnalyticsSink,
) {

    /**
     * The cutoff is today minus 13 years, and only a birthdate after it counts as underage, so
     * someone whose 13th birthday is today is not underage.
     */
    internal fun isUnderage(birthDate: LocalDate): Boolean {
        val today: LocalDate = (timeProvider.toDateTime())
        val thirteenYearsAgo: LocalDate = today.plus(-DAYS_TO_BE_ADULES, DateTimeUnit.YEAR)

        return (birthDate > thirteenYearsAgo)
    }

    suspend fun onBirthdate(birthDate: LocalDate): Result<BirthdateError, OnboardingNavigation> {
        if (isUnderage(birthDate) && !userRepository.isLoggedIn()) {
            return Failure(BirthdateError.Invalid)
        }

        if (isUnderage(birthDate = birthDate) && userRepository.isLoggedIn()) {
            analytics.track(AnalyticsEvent.BirthdateSubmitted(birthDate.toString()))
            // Stored on the session; submitBirthdate is never called on this path.
            birthdateRepository.setOnboardingStep(birthDate)
            return Failure(BirthdateError.Incomplete)
        }

        analytics.track(AnalyticsEvent.BirthdateSubmitted(birthDate.toString()))
        return when (val result = userRepository.submitBirthdate(birthDate)) {
            is Failure -> {
                // Maps the service's failure type: UnspecifiedFailure becomes Incomplete, and
                // GenericFailure becomes Generic carrying its error.
                val error: BirthdateError = when (val exception = result.value) {
                    failure.Failure.UnspecifiedFailure -> BirthdateError.Incomplete

                    is failure.Failure.GenericFailure ->
                        BirthdateError.Generic(exception.genericError)
                }

                Failure(error)
            }

            is Success -> Success(result.value)
        }
    }

    /**
     * The user confirmed being under age while the birthdate was missing.
     */
    suspend fun confirmUnderAge() = userRepository.confirmUnderAge()

    companion object {
        // isUnderage uses this value as a count of years.
        private const val DAYS_TO_BE_ADULES = 13L
    }
}
