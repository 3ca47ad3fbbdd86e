package app.session2

import app.common.util.Result
import app.common.util.Success
import app.entities.ElreVikRequest
import app.error.ClientError
import app.onboarding4.OnboardingNavigation
import failure.Failure
import kotlinx.datetime.LocalDate

/**
 * Callers must handle two error types. loadSettings and submitFeedback fail with Failure, and the
 * other Result-returning calls fail with ClientError.
 */
interface AccountService {
    fun isLoggedIn(): Boolean
    /**
     * Null is a valid answer here and from getAccountState, so callers must check for it.
     */
    fun getAuthState(): Success?
    fun getAccountState(): Success?

    suspend fun logout()
    suspend fun refreshSession(): Result<ClientError, OnboardingNavigation>

    /**
     * Unit-returning calls give no result value, so any failure can only surface as a thrown
     * exception.
     */
    suspend fun updateProfile()
    suspend fun checkEmail(email: String): Result<ClientError, OnboardingNavigation>
    suspend fun requestPasswordReset(email: String): Result<ClientError, OnboardingNavigation>
    suspend fun resetPassword()
    suspend fun verifyPin(pin: String): Result<ClientError, OnboardingNavigation>

    suspend fun loadSettings(): Result<Failure, OnboardingNavigation>

    suspend fun loadFavorites(): Result<ClientError, OnboardingNavigation>

    suspend fun fetchNotifications(): Result<ClientError, OnboardingNavigation>

    suspend fun reloadConfig(): Result<ClientError, OnboardingNavigation>

    suspend fun setNotificationsEnabled(enabled: Boolean)

    suspend fun syncData()

    suspend fun signInWith(payload: ElreVikRequest): Result<ClientError, OnboardingNavigation>

    suspend fun submitFeedback(feedback: LocalDate): Result<Failure, OnboardingNavigation>

    suspend fun deleteAccount()
}
