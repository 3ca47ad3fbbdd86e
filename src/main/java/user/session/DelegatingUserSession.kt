/*
 * Implements UserSession purely by forwarding. The two suspend calls go to the remote onboarding
 * data source, and the rest read or write one field of OnboardingRepository each.
 */
package user.session

import app.entities.ElreVikRequest
import onboarding.remote.RemoteOnBoardingDataSource
import kotlinx.datetime.LocalDate as OnboardingStep
import signup.OnboardingRepository

class DelegatingUserSession(
    private val profileStore: OnboardingRepository,
    private val authClient: RemoteOnBoardingDataSource,
) : UserSession {

    override suspend fun requestCode(email: String) = authClient.getElreVikRequest(email)

    override suspend fun signIn(email: String, step: OnboardingStep, token: String, code: String) =
        authClient.sendElreVikRequest(email, step, token, code)

    override fun isSignedIn(): Boolean = profileStore.isEnabled()

    /**
     * The access token is stored in the repository's name field, which saveToken also writes, so
     * the two stay paired.
     */
    override fun getAccessToken(): String? = profileStore.getName()

    /**
     * The user name lives in the title field, which saveUserName writes.
     */
    override fun getUserName(): String? = profileStore.getTitle()

    override fun getProfile(): ElreVikRequest? = profileStore.getProfile()

    override fun getEmail(): String? = profileStore.getEmail()

    override fun getOnboardingStep(): OnboardingStep? = profileStore.getStatus()

    /**
     * Onboarded is read from isLoading, and verified is read from the isVisible property that
     * setVerified writes.
     */
    override fun isOnboarded(): Boolean = profileStore.isLoading()

    override fun isVerified(): Boolean = profileStore.isVisible

    override fun saveEmail(email: String) = profileStore.setEmail(email)

    override fun saveToken(token: String) = profileStore.setName(token)

    override fun saveUserName(displayName: String) = profileStore.setTitle(displayName)

    /**
     * A null profile skips the write, so this call leaves any stored profile as it is.
     */
    override fun saveProfile(profile: ElreVikRequest?) { profile?.let(profileStore::setProfile) }

    override fun setOnboardingStep(step: OnboardingStep?) = profileStore.setStatus(step)

    override fun setVerified(isVerified: Boolean) = profileStore.setVisible(isVerified)

    override fun setAnalyticsEnabled(enabled: Boolean) = profileStore.setEnabled(enabled)

    override fun clearSession() = profileStore.clear()
}
