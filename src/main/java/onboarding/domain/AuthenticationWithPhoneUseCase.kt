/*
 * Drives phone sign-in. Each suspend method asks AuthenticationRepository to send, resend or check
 * a code, converts its error into a screen state, and then chains an AccountService call with
 * flatMap. isLoading derives a busy flag from the repository's state flow, independent of these
 * calls.
 */
package onboarding.domain

import analytics4.AuthProvider as AnalyticsAuthProvider
import app.authentication.AuthenticationRepository
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.onboarding4.OnboardingNavigation
import app.phone.PhoneVerificationEvent
import app.phone.state.AuthState
import app.phone.state.PhoneVerificationState
import app.phone.state.VerificationState
import app.session2.AccountService
import errors.OnboardingError
import presentation.actions.ActionMapper
import verification.VerifyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.AuthState as AuthState2
import state.ProviderState

class AuthenticationWithPhoneUseCase(
    val authApi: AuthenticationRepository,
    private val mapper: ActionMapper,
    private val service: AccountService,

    ) {

    /**
     * True while a typed code is being checked by one of the providers.
     */
    val isLoading: Flow<Boolean> = authApi.state.map { state ->
        state is AuthState2.WaitingForCodes && state.providers.values.any { it is ProviderState.Pending }
    }

    /**
     * Sends the first code; the event returned decides the follow-up call.
     */
    suspend fun sendFirstOtp(phone: String): Result<PhoneVerificationState, OnboardingNavigation> {
        // Repository errors go through ActionMapper.mapToAction; a Dismissed event refreshes the
        // account, and a Verified event verifies the PIN for the same number.
        return authApi.requestCode(phone).mapError { ActionMapper.mapToAction(it) }.flatMap { result ->
            when (result) {
                is PhoneVerificationEvent.Dismissed -> {
                    // mapResult converts account errors; for example, ServerError with code 500
                    // becomes Unknown wrapping an UnexpectedError with the message "server error
                    // 500".
                    service.refreshAccount().mapError { error -> error.mapResult() }
                }

                is PhoneVerificationEvent.Verified -> {
                    service.verifyPin(phone).mapError { PhoneVerificationState.Unknown(it) }
                }
            }
        }
    }

    /**
     * Mirrors sendFirstOtp but uses resendCode; Verified returns Unauthenticated without calling
     * the account service.
     */
    suspend fun sendSecondOrRetryOtp(phone: String): Result<PhoneVerificationState, AuthState> {
        return authApi.resendCode(phone).mapError { ActionMapper.mapToAction(it) }.flatMap { result ->
            when (result) {
                is PhoneVerificationEvent.Dismissed -> {
                    // The refreshed account is wrapped as Authenticated; the explicit type
                    // argument widens it to AuthState.
                    service.refreshAccount().map<AuthState> { AuthState.Authenticated(it) }
                        .mapError { error -> error.mapResult() }
                }

                is PhoneVerificationEvent.Verified -> Success(AuthState.Unauthenticated)
            }
        }
    }

    suspend fun verifyCode(
        phone: String,
        code: String,
    ): Result<VerificationState, OnboardingNavigation> {

        // Each VerifyState failure becomes a VerificationState the screen can show, carrying the
        // code and provider for wrong codes.
        return this.authApi.verifyCode(
            phone,
            code
        ).mapError { error ->
            when (error) {
                is VerifyState.UnknownError -> VerificationState.Unknown(error.genericError)
                is VerifyState.BlockedUser -> VerificationState.Blocked
                is VerifyState.WrongCode -> VerificationState.WrongCode(
                    // providers are matched by declaration order
                    error.code, when (error.provider.ordinal) {
                        // Depends on the provider enum's declaration order: ordinals 0, 1 and 2
                        // map to AuthApi, Firebase and Vonage, and any other ordinal throws
                        // NoWhenBranchMatchedException, so a new or reordered provider needs this
                        // mapping updated.
                        0 -> AnalyticsAuthProvider.AuthApi
                        1 -> AnalyticsAuthProvider.Firebase
                        2 -> AnalyticsAuthProvider.Vonage
                        else -> throw NoWhenBranchMatchedException()
                    }
                )

                is VerifyState.WrongState -> VerificationState.WrongState(error.error)
                is VerifyState.Idle -> VerificationState.Sent
                is VerifyState.Unused -> VerificationState.Sending
            }
        }.flatMap {
            // After a successful check, the account is refreshed, and its errors are mapped in the
            // same way as mapResult but into VerificationState.
            service.refreshAccount().mapError { error ->
                when (error) {
                    is OnboardingError.GenericError -> VerificationState.Unknown(error.cause)
                    is OnboardingError.ServerError -> VerificationState.Unknown(
                        ClientError.UnexpectedError(
                            Throwable("server error ${error.code}")
                        )
                    )

                    OnboardingError.UnknownError -> VerificationState.Verified
                }
            }
        }
    }

    companion object {
        /**
         * Shared by both OTP methods to turn an OnboardingError into a PhoneVerificationState;
         * UnknownError becomes Idle rather than an error state.
         */
        fun OnboardingError.mapResult() = when (this) {
            is OnboardingError.GenericError -> PhoneVerificationState.Unknown(cause)
            is OnboardingError.ServerError -> PhoneVerificationState.Unknown(ClientError.UnexpectedError(Throwable("server error $code")))
            OnboardingError.UnknownError -> PhoneVerificationState.Idle
        }
    }

}
