/*
 * Classifies a submitted birthdate in a fixed order. The age limit check runs first, then the
 * restricted and skipped flags, and only then do the authentication and cached-user state choose
 * between pending, deletion date, confirmed or unchanged.
 */
package app.onboarding3

import app.auth.repository.AuthRepository
import app.auth.result.RetrievalState
import app.agelimit.AgeLimitByCountry
import app.common.util.Failure
import app.data.myuser.MyUserRepository
import app.time.toDateTime
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus

class OnboardingOnBirthdateSetUseCase(
    private val userRepository: AgeLimitByCountry,
    private val ageVerification: AuthRepository,
    private val authRepository: MyUserRepository
) {
    suspend fun onBirthdate(
        birthdate: LocalDate,
        isRestricted: Boolean,
        isSkipped: Boolean
    ): OnboardingBirthdateResult {
        // check retrieval state
        val retrievalState = (authRepository.getCachedUser() as? Failure<*>)?.value
        // retrievalState is null when getCachedUser did not fail, and authenticated is true only
        // for a failure holding RetrievalState.Empty.
        val authenticated = retrievalState is RetrievalState.Empty
        val pendingDeletionDate = (retrievalState as? RetrievalState.PendingDeletion)?.profileDeletionDate
        // check age limit: the birthdate must not be later than today minus the age limit
        val ageLimit = userRepository.getAgeLimit()
        val limitDate = userRepository.clock.toDateTime().minus(DatePeriod(years = ageLimit))
        // daysUntil is negative only when birthdate falls after limitDate. A birthdate one day
        // later gives -1 and TooYoung, while one exactly on the limit gives 0 and passes.
        if (birthdate.daysUntil(limitDate) < 0) return OnboardingBirthdateResult.TooYoung
        // handle parameter result
        return when {
            isRestricted -> OnboardingBirthdateResult.Restricted
            isSkipped -> OnboardingBirthdateResult.Skipped
            // The Empty case wins over a pending deletion date, and the restricted and skipped
            // flags win over both.
            ageVerification.isAuthenticated() && authenticated -> OnboardingBirthdateResult.Pending
            ageVerification.isAuthenticated() && pendingDeletionDate != null -> OnboardingBirthdateResult.WithDate(pendingDeletionDate)
            ageVerification.isAuthenticated() -> OnboardingBirthdateResult.Confirmed
            else -> OnboardingBirthdateResult.Unchanged
        }
    }
}
