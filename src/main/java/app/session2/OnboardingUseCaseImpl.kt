package app.session2

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.error.DataError
import app.data.myuser.MyUserRepository
import app.entities.ElreVikRequest
import app.error.ClientError
import app.logout.ClearReposUseCase
import app.notification.OnboardingAlertResult
import app.onboarding3.OnboardingAuthenticationUseCase
import app.onboarding3.OnboardingBirthdateResult
import app.onboarding3.OnboardingFlowState
import app.onboarding3.OnboardingFlowUseCase
import app.onboarding3.OnboardingNotificationPermissionSetUseCase
import app.onboarding3.OnboardingOnBirthdateSetUseCase
import app.onboarding3.OnboardingOnLoginDoneUseCase
import app.onboarding4.OnboardingNavigation
import app.onboarding4.RestorePendingDeletionRoutes
import kotlinx.datetime.LocalDate
import user.session.UserSession

/**
 * Keeps each onboarding answer in UserSession and turns the results of the use cases into
 * OnboardingNavigation values.
 */
class OnboardingUseCaseImpl(
    private val userRepository: UserSession,
    private val usernameRepository: MyUserRepository,
    private val birthdateValidator: OnboardingOnBirthdateSetUseCase,
    private val elreVikSender: OnboardingOnLoginDoneUseCase,
    private val contactsSyncer: OnboardingAuthenticationUseCase,
    private val notificationFlow: OnboardingFlowUseCase,
    private val notificationPermission: OnboardingNotificationPermissionSetUseCase,
    private val ageVerifier: ClearReposUseCase,
) : AccountService {

    override val isLoggedIn: Boolean get() = userRepository.isSignedIn()

    override suspend fun logout() {
        userRepository.setAnalyticsEnabled(true)
    }

    override suspend fun clearOnboardingData() {
        // Resets four stored values; after this, updateAccountInfo sends the text "null" for the
        // step, since a null in a string template renders that way, and it also sends a null id.
        userRepository.setAnalyticsEnabled(false)
        userRepository.setVerified(false)
        userRepository.saveProfile(null)
        userRepository.setOnboardingStep(null)
    }

    override suspend fun onUsername(username: String): Result<ClientError, OnboardingNavigation> {
        // The email is saved and caches are repopulated before onLoginDone runs, so that call runs
        // after both steps.
        userRepository.saveEmail(username)
        usernameRepository.repopulateCaches()
        return elreVikSender.onLoginDone()
    }

    override suspend fun onElreVikEmailVerificationSent(request: ElreVikRequest): Result<ClientError, OnboardingNavigation> {
        userRepository.saveProfile(request)
        return Success(
            OnboardingNavigation.RoutePage(
                "GarteZo",
                1,
            ),
        )
    }

    override suspend fun onPhoneNumberValidated(token: String): Result<ClientError, OnboardingNavigation> {
        userRepository.saveToken(token)
        return Success(
            OnboardingNavigation.RoutePage(
                "PhoneVerification",
                1,
            ),
        )
    }

    override suspend fun onBirthdate(birthdate: LocalDate): Result<DataError, OnboardingNavigation> {
        // The birthdate is stored before validation because updateAccountInfo reads it back from
        // onboardingStep, so the Restricted and Skipped branches send this same value.
        userRepository.setOnboardingStep(birthdate)
        return when (val result = birthdateValidator.onBirthdate(birthdate, isLoggedIn, userRepository.isVerified())) {
            OnboardingBirthdateResult.TooYoung ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "ElreVik",
                        1,
                    ),
                )

            OnboardingBirthdateResult.Pending ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "Username",
                        2,
                    ),
                )

            OnboardingBirthdateResult.Unchanged ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "PhoneNumber",
                        2,
                    ),
                )

            // Restricted and Skipped both call updateAccountInfo first and pass its failure
            // through unchanged; only a successful call leads to CompletePage or SkipPage.
            OnboardingBirthdateResult.Restricted -> updateAccountInfo().fold(
                onFailure = {
                    Failure(it)
                },
                onSuccess = {
                    Success(OnboardingNavigation.CompletePage)
                },
            )

            OnboardingBirthdateResult.Skipped -> updateAccountInfo().fold(
                onFailure = {
                    Failure(it)
                },
                onSuccess = {
                    Success(OnboardingNavigation.SkipPage)
                },
            )

            // Confirmed completes without calling updateAccountInfo, unlike Restricted.
            OnboardingBirthdateResult.Confirmed -> Success(OnboardingNavigation.CompletePage)
            is OnboardingBirthdateResult.WithDate ->
                Success(
                    OnboardingNavigation.RoutePage(
                        RestorePendingDeletionRoutes.buildDaysRemainingRoute(result.timestamp),
                        2,
                    ),
                )
        }
    }

    override suspend fun onUnderAgeDuringMissingBirthdateConfirmed() {
        // The result of updateAccountInfo is discarded here, so ageVerifier runs even when that
        // call fails.
        updateAccountInfo()
        ageVerifier()
    }

    override suspend fun syncData() {
        userRepository.setVerified(true)
    }

    /**
     * A getter, so each read builds a new Success with the same FullName route.
     */
    override val accountState: Result<ClientError, OnboardingNavigation>
        get() = Success(
            OnboardingNavigation.RoutePage(
                "FullName",
                2,
            ),
        )

    override val completeNavigation: Result<ClientError, OnboardingNavigation>
        get() = Success(OnboardingNavigation.CompletePage)

    override suspend fun onFullName(fullName: String): Result<ClientError, OnboardingNavigation> {
        userRepository.saveUserName(fullName)
        return Success(
            OnboardingNavigation.RoutePage(
                "Birthdate",
                2,
            ),
        )
    }

    override suspend fun onElreVikEmailBack(): Result<ClientError, OnboardingNavigation> {
        // Dropping the profile means a later updateAccountInfo sends a null id.
        userRepository.saveProfile(null)
        return Success(
            OnboardingNavigation.RoutePage(
                "Birthdate",
                3,
            ),
        )
    }

    override suspend fun updateProfile(): Result<ClientError, OnboardingNavigation> = contactsSyncer.tryToLogUser()

    override suspend fun onEmailVerificationComplete(): Result<DataError, OnboardingNavigation> {
        // Only a user who is neither signed in nor verified goes to PhoneNumber; either flag alone
        // leads to the updateAccountInfo call.
        return if (!isLoggedIn && !userRepository.isVerified()) {
            Success(
                OnboardingNavigation.RoutePage(
                    "PhoneNumber",
                    2,
                ),
            )
        } else {
            updateAccountInfo()
                .fold(
                    onFailure = {
                        Failure(it)
                    },
                    onSuccess = {
                        Success(OnboardingNavigation.CompletePage)
                    },
                )
        }
    }

    override suspend fun onScanContactDone(): Result<ClientError, OnboardingNavigation> {
        // The session is cleared on every call, before the state is resolved and whichever page
        // results.
        userRepository.clearSession()
        return when (notificationFlow.resolveState()) {
            OnboardingFlowState.ProceedFlow ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "NotificationPermission",
                        2,
                    ),
                )

            OnboardingFlowState.PermissionMismatch ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "FirstNotification",
                        2,
                    ),
                )

            OnboardingFlowState.CompletionReached -> Success(OnboardingNavigation.CompletePage)
        }
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean): Result<ClientError, OnboardingNavigation> {
        // Enabling takes the same onLoginDone path as onUsername; disabling stores nothing and
        // returns RetryPage.
        return if (enabled) {
            elreVikSender.onLoginDone()
        } else {
            Success(OnboardingNavigation.RetryPage)
        }
    }

    override suspend fun onChangeEmailForVerification(): Result<ClientError, OnboardingNavigation> {
        // As with the back action, the saved request is cleared, so a later updateAccountInfo
        // sends a null id.
        userRepository.saveProfile(null)
        return Success(
            OnboardingNavigation.RoutePage(
                "ElreVik",
                3,
            ),
        )
    }

    override suspend fun onNotificationPermissionGranted(): Result<ClientError, OnboardingNavigation> {
        return when (notificationPermission.onDone()) {
            OnboardingAlertResult.ShowSplashAgain ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "FirstNotification",
                        2,
                    ),
                )

            OnboardingAlertResult.Skip -> Success(OnboardingNavigation.CompletePage)
        }
    }

    // Sends the stored birthdate and the stored request's id to the user repository.
    private suspend fun updateAccountInfo() =
        usernameRepository.login(
            "${userRepository.getOnboardingStep()}",
            userRepository.getProfile()?.id,
        )
}
