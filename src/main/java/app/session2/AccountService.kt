/*
 * Declares the account and onboarding session contract, where most suspend calls return a Result
 * whose success value is the next OnboardingNavigation, so callers route the user from the
 * returned value.
 */
package app.session2

import app.common.util.Result
import app.entities.ElreVikRequest
import app.error.ClientError
import app.onboarding4.OnboardingNavigation
import errors.OnboardingError
import failure.Failure
import kotlinx.datetime.LocalDate

/**
 * Callers must handle three error types. submitBirthdate and continueAfterVerification fail with
 * Failure, refreshAccount with OnboardingError, and the other Result-returning calls with
 * ClientError.
 */
interface AccountService {
    /**
     * Not suspending, so it can be checked synchronously before launching any of the calls below.
     */
    fun isLoggedIn(): Boolean

    suspend fun logout()

    /**
     * These return Unit, so callers get neither a navigation target nor a typed error from them.
     */
    suspend fun deleteAccount()
    suspend fun confirmUnderAge()
    suspend fun syncData()

    suspend fun load(): Result<ClientError, OnboardingNavigation>
    suspend fun goToNextStep(): Result<ClientError, OnboardingNavigation>
    suspend fun updateFullName(fullName: String): Result<ClientError, OnboardingNavigation>
    suspend fun submitBirthdate(birthdate: LocalDate): Result<Failure, OnboardingNavigation>
    suspend fun signInWith(payload: ElreVikRequest): Result<ClientError, OnboardingNavigation>
    suspend fun getBackDirection(): Result<ClientError, OnboardingNavigation>
    suspend fun changeEmailForVerification(): Result<ClientError, OnboardingNavigation>
    suspend fun continueAfterVerification(): Result<Failure, OnboardingNavigation>
    suspend fun verifyPin(pin: String): Result<ClientError, OnboardingNavigation>
    suspend fun refreshAccount(): Result<OnboardingError, OnboardingNavigation>
    suspend fun requestPasswordReset(email: String): Result<ClientError, OnboardingNavigation>
    suspend fun nextStep(): Result<ClientError, OnboardingNavigation>
    /**
     * Takes a flag, so one call can either mark the profile as restored or clear that mark.
     */
    suspend fun setProfileRestored(restored: Boolean): Result<ClientError, OnboardingNavigation>
    suspend fun fetch(): Result<ClientError, OnboardingNavigation>
}
