package user.session

import app.entities.ElreVikRequest
import kotlinx.datetime.LocalDate as OnboardingStep

/**
 * Session contract for onboarding. Requesting a code and signing in are suspending remote calls;
 * everything else reads or writes stored session fields synchronously.
 */
interface UserSession {
    suspend fun requestCode(email: String): Any

    suspend fun signIn(
        email: String,
        step: OnboardingStep,
        token: String,
        code: String,
    ): Any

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

    fun saveProfile(profile: ElreVikRequest?)

    fun setOnboardingStep(step: OnboardingStep?)

    fun setVerified(isVerified: Boolean)

    fun setAnalyticsEnabled(enabled: Boolean)

    fun clearSession()
}
