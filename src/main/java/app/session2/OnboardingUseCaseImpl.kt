/*
 * Implements AccountService by turning each onboarding action into writes on a UserSession plus an
 * OnboardingNavigation result naming the next screen and how to push it. Most methods store one
 * value and return a fixed route; the others let an injected onboarding use case decide and map
 * its step or birthdate result onto a route. The session is state shared across calls:
 * submitBirthdate stores the date through setOnboardingStep and signInWith stores the request
 * through saveProfile, and the private updateAccountInfo later reads both back for
 * MyUserRepository.updateBirthdate. Whatever those calls last stored is therefore what that update
 * sends.
 */
package app.session2

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.entities.ElreVikRequest
import app.error.ClientError
import app.logout.ClearReposUseCase
import app.onboarding3.OnboardingAuthenticationUseCase
import app.onboarding3.OnboardingBirthdateResult
import app.onboarding3.OnboardingFlowUseCase
import app.onboarding3.OnboardingNotificationPermissionSetUseCase
import app.onboarding3.OnboardingOnBirthdateSetUseCase
import app.onboarding3.OnboardingOnLoginDoneUseCase
import app.onboarding3.OnboardingStep
import app.onboarding4.NavigationType
import app.onboarding4.OnboardingNavigation
import errors.OnboardingError
import failure.Failure as DataError
import app.onboarding4.RestorePendingDeletionRoutes
import kotlinx.datetime.LocalDate
import user.session.UserSession

/**
 * Go by each parameter's type rather than its name: userRepository is the UserSession holding
 * onboarding state, usernameRepository is the MyUserRepository, and ageVerifier is a
 * ClearReposUseCase invoked as a function.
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

    /**
     * Read again by submitBirthdate and continueAfterVerification, so a sign-in state change
     * between calls changes their routing.
     */
    override fun isLoggedIn(): Boolean = userRepository.isSignedIn()

    /**
     * Only the analytics flag is written; stored profile, token and birthdate stay in the session.
     */
    override suspend fun logout() {
        userRepository.setAnalyticsEnabled(true)
    }

    /**
     * After these resets, updateAccountInfo would send a null id and, through the string template,
     * the text "null" as the birthdate.
     */
    override suspend fun deleteAccount() {
        userRepository.setAnalyticsEnabled(false)
        userRepository.setVerified(false)
        userRepository.saveProfile(null)
        userRepository.setOnboardingStep(null)
    }

    /**
     * The refresh result is not read; the route comes only from onLoginDone, the same call
     * setProfileRestored(true) ends in.
     */
    override suspend fun requestPasswordReset(username: String): Result<ClientError, OnboardingNavigation> {
        userRepository.saveEmail(username)
        usernameRepository.refreshMyProfile()
        return elreVikSender.onLoginDone()
    }

    /**
     * The whole request is kept as the profile, and its id is what updateAccountInfo later sends.
     */
    override suspend fun signInWith(request: ElreVikRequest): Result<ClientError, OnboardingNavigation> {
        userRepository.saveProfile(request)
        return Success(
            OnboardingNavigation.RoutePage(
                "GarteZo",
                NavigationType.PUSH,
            ),
        )
    }

    override suspend fun verifyPin(token: String): Result<ClientError, OnboardingNavigation> {
        userRepository.saveToken(token)
        return Success(
            OnboardingNavigation.RoutePage(
                "PhoneVerification",
                NavigationType.PUSH,
            ),
        )
    }

    /**
     * The date is stored before validation so the Restricted and Skipped branches send this same
     * date; for 2010-03-05 the template yields the ISO text "2010-03-05".
     */
    override suspend fun submitBirthdate(birthdate: LocalDate): Result<DataError, OnboardingNavigation> {
        userRepository.setOnboardingStep(birthdate)
        // The when is exhaustive over the result type and binds result so the WithDate branch can
        // read its timestamp.
        return when (val result = birthdateValidator.onBirthdate(birthdate, isLoggedIn(), userRepository.isVerified())) {
            OnboardingBirthdateResult.TooYoung ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "ElreVik",
                        NavigationType.PUSH,
                    ),
                )

            OnboardingBirthdateResult.Pending ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "Username",
                        NavigationType.REPLACE,
                    ),
                )

            OnboardingBirthdateResult.Unchanged ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "PhoneNumber",
                        NavigationType.REPLACE,
                    ),
                )

            // A failed update is passed on unchanged as a Failure; Restricted and Skipped differ
            // only in the page returned on success.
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

            // Unlike the two branches above, Confirmed completes without sending the birthdate to
            // the repository.
            OnboardingBirthdateResult.Confirmed -> Success(OnboardingNavigation.CompletePage)
            is OnboardingBirthdateResult.WithDate ->
                Success(
                    OnboardingNavigation.RoutePage(
                        RestorePendingDeletionRoutes.buildDaysRemainingRoute(result.timestamp),
                        NavigationType.REPLACE,
                    ),
                )
        }
    }

    /**
     * The update result is not examined, so ageVerifier runs whether the update succeeded or
     * failed.
     */
    override suspend fun confirmUnderAge() {
        updateAccountInfo()
        ageVerifier()
    }

    override suspend fun syncData() {
        userRepository.setVerified(true)
    }

    /**
     * Fixed entry route; FullName leads on to Birthdate through updateFullName.
     */
    override suspend fun load(): Result<ClientError, OnboardingNavigation> =
        Success(
            OnboardingNavigation.RoutePage(
                "FullName",
                NavigationType.REPLACE,
            ),
        )

    override suspend fun goToNextStep(): Result<ClientError, OnboardingNavigation> =
        Success(OnboardingNavigation.CompletePage)

    /**
     * REPLACE keeps the FullName screen out of the back stack once the name is stored.
     */
    override suspend fun updateFullName(fullName: String): Result<ClientError, OnboardingNavigation> {
        userRepository.saveUserName(fullName)
        return Success(
            OnboardingNavigation.RoutePage(
                "Birthdate",
                NavigationType.REPLACE,
            ),
        )
    }

    /**
     * Clearing the stored request means a later updateAccountInfo sends a null id until signInWith
     * runs again.
     */
    override suspend fun getBackDirection(): Result<ClientError, OnboardingNavigation> {
        userRepository.saveProfile(null)
        return Success(
            OnboardingNavigation.RoutePage(
                "Birthdate",
                NavigationType.REMOVE_HISTORY_UNTIL,
            ),
        )
    }

    /**
     * Passed straight through, so its error type is OnboardingError rather than ClientError.
     */
    override suspend fun refreshAccount(): Result<OnboardingError, OnboardingNavigation> = contactsSyncer.tryToLogUser()

    /**
     * PhoneNumber is chosen only when both checks are false; for example, signed in but
     * unverified, or verified but signed out, each goes to the update and then CompletePage.
     */
    override suspend fun continueAfterVerification(): Result<DataError, OnboardingNavigation> {
        return if (!isLoggedIn() && !userRepository.isVerified()) {
            Success(
                OnboardingNavigation.RoutePage(
                    "PhoneNumber",
                    NavigationType.REPLACE,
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

    /**
     * The session is cleared before the flow is asked for its state, and each resolved step maps
     * to exactly one route.
     */
    override suspend fun nextStep(): Result<ClientError, OnboardingNavigation> {
        userRepository.clearSession()
        return when (notificationFlow.resolveState()) {
            OnboardingStep.NotificationPermission ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "NotificationPermission",
                        NavigationType.REPLACE,
                    ),
                )

            OnboardingStep.FirstNotification ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "FirstNotification",
                        NavigationType.REPLACE,
                    ),
                )

            OnboardingStep.OnboardingDone -> Success(OnboardingNavigation.CompletePage)
        }
    }

    /**
     * A false flag touches no session state and only asks the caller to retry.
     */
    override suspend fun setProfileRestored(restored: Boolean): Result<ClientError, OnboardingNavigation> {
        return if (restored) {
            elreVikSender.onLoginDone()
        } else {
            Success(OnboardingNavigation.RetryPage)
        }
    }

    /**
     * Drops the stored request and unwinds history back to the ElreVik screen so a new request can
     * be entered.
     */
    override suspend fun changeEmailForVerification(): Result<ClientError, OnboardingNavigation> {
        userRepository.saveProfile(null)
        return Success(
            OnboardingNavigation.RoutePage(
                "ElreVik",
                NavigationType.REMOVE_HISTORY_UNTIL,
            ),
        )
    }

    /**
     * Only FirstNotification gets its own screen; a NotificationPermission result is treated as
     * finished, same as OnboardingDone.
     */
    override suspend fun fetch(): Result<ClientError, OnboardingNavigation> {
        return when (notificationPermission.onDone()) {
            OnboardingStep.FirstNotification ->
                Success(
                    OnboardingNavigation.RoutePage(
                        "FirstNotification",
                        NavigationType.REPLACE,
                    ),
                )

            OnboardingStep.OnboardingDone, OnboardingStep.NotificationPermission -> Success(OnboardingNavigation.CompletePage)
        }
    }

    // Sends the stored birthdate and the stored request's id to the user repository.
    private suspend fun updateAccountInfo() =
        usernameRepository.updateBirthdate(
            "${userRepository.getOnboardingStep()}",
            userRepository.getProfile()?.id,
        )
}
