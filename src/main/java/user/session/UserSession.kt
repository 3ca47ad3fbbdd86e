/*
 * Declares the session contract: two suspend calls that return a Result of ClientError or
 * ElreVikRequest, plus synchronous getters and setters for stored session data such as token,
 * email, user name, profile and onboarding step.
 */
package user.session

import app.common.util.Result
import app.entities.ElreVikRequest
import app.error.ClientError
import kotlinx.datetime.LocalDate as OnboardingStep

interface UserSession {
    suspend fun requestCode(email: String): Result<ClientError, ElreVikRequest>

    suspend fun signIn(
        email: String,
        step: OnboardingStep,
        token: String,
        code: String,
    ): Result<ClientError, ElreVikRequest>

    fun isSignedIn(): Boolean

    fun getAccessToken(): String?

    fun getUserName(): String?

    fun getProfile(): ElreVikRequest?

    fun getEmail(): String?

    fun getOnboardingStep(): OnboardingStep?

    fun isOnboarded(): Boolean

    fun isVerified(): Boolean

    fun saveEmail(email: String)

    fun saveToken(token: String)

    fun saveUserName(displayName: String)

    /**
     * This accepts null; DelegatingUserSession then skips the write.
     */
    fun saveProfile(profile: ElreVikRequest?)

    fun setOnboardingStep(step: OnboardingStep?)

    fun setVerified(isVerified: Boolean)

    fun setAnalyticsEnabled(enabled: Boolean)

    fun clearSession()
}
