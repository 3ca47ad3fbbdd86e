/*
 * Sends, resends and checks phone verification codes across several sign-in data sources and
 * records each source's progress in a shared ResultStore whose results flow is exposed as the auth
 * state. requestCode tries the first source and falls back to the retry source for some errors,
 * and resendCode goes straight to the retry source. A source that sends a code is stored as
 * Waiting with its request id, and verifyCode later submits the code to every Waiting source at
 * once. verifyCode needs a prior successful code request, because it fails with WrongState unless
 * the store holds WaitingForCodes with at least one Waiting entry.
 */
package app.authentication

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import onboarding.data.authapi.AuthApiDataSource
import auth.firebase.FirebaseAuthenticationDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rum.sdk.Logger2
import logging.logError
import logging.logGenericError
import app.verification.provider.ProviderMapper
import app.phone.PhoneVerificationError
import app.phone.PhoneVerificationEvent
import phoneverification.PhoneNumberError
import phoneverification.PhoneVerificationRepository
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import auth.signin.AuthProvider
import auth.signin.SigninError
import auth.signin.SigninSuccess
import state.AuthState
import state.ProviderState
import app.state.ResultStore
import verification.CodeRequestState
import app.phone.Verified
import verification.VerifyState
import app.auth.vonage.VonageAuthenticationDataSource
import app.permissions.state.PermissionFlowState
import app.permissions.state.WaitingForCodeProvider

/**
 * Implements AuthenticationRepository over three data sources chosen by AuthProvider ordinal.
 * Analytics events go to analyticsTracker and failures go to logger, keyed by TAG.
 */
class AuthRepositoryImpl(
    private val authStateStore: ResultStore,
    private val vonageProvider: FirebaseAuthenticationDataSource,
    private val fallbackProvider: VonageAuthenticationDataSource,
    private val firebaseProvider: AuthApiDataSource,
    private val providerMapper: ProviderMapper,
    private val coroutineScope: CoroutineScope,
    private val analyticsTracker: AnalyticsSink,
    private val logger: Logger2,
) : AuthenticationRepository {
    // The data source is picked by the provider's position in its enum.
    private fun providerRepositorySelector(provider: AuthProvider): PhoneVerificationRepository =
        when (provider.ordinal) {
            // Ordinal 0 selects firebaseProvider (an AuthApiDataSource), 1 selects vonageProvider
            // (a FirebaseAuthenticationDataSource), and 2 selects fallbackProvider (a
            // VonageAuthenticationDataSource); clear() repeats this mapping for cancellation, so
            // reordering AuthProvider changes both.
            0 -> firebaseProvider
            1 -> vonageProvider
            2 -> fallbackProvider
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Reads straight from the store, so every put and state assignment made below shows up here.
     */
    override val state: StateFlow<AuthState> = authStateStore.results

    /**
     * For example, if the first source fails with PhoneNumberBlocked and Retry_Vonage then returns
     * CodeSent, Retry_Vonage is stored as Waiting and the caller gets Success(Verified).
     */
    override suspend fun requestCode(phone: String): Result<PhoneVerificationError, PhoneVerificationEvent> {
        val firstAttemptProvider = AuthProvider.FirstTry_Firebase
        val firstAttempt = verifyPhoneWithProvider(firstAttemptProvider, phone)

        // WrongPhoneNumber is returned without a retry, since another source would receive the
        // same number; UnknownError and PhoneNumberBlocked fall through to Retry_Vonage.
        val retryAttempt: Result<PhoneNumberError, CodeRequestState> = when (firstAttempt) {
            is Success -> firstAttempt

            is Failure -> when (firstAttempt.value) {
                is PhoneNumberError.WrongPhoneNumber -> {
                    // Resets the first source to Idle so it is not left in a state from the failed
                    // request.
                    authStateStore.put(firstAttemptProvider, ProviderState.Idle)
                    firstAttempt
                }
                is PhoneNumberError.UnknownError, is PhoneNumberError.PhoneNumberBlocked -> {
                    // The retry source's result replaces the first one entirely, so the caller
                    // only ever sees the error from the second attempt in this branch.
                    val vonageAttempt = verifyPhoneWithProvider(AuthProvider.Retry_Vonage, phone)

                    if (vonageAttempt is Failure) {
                        authStateStore.put(AuthProvider.Retry_Vonage, ProviderState.Idle)
                    }
                    vonageAttempt
                }

            }
        }

        // CodeSent maps to Verified and an Idle request state maps to Dismissed;
        // verifyPhoneWithProvider has already written the matching store state for each.
        return when (retryAttempt) {
            is Success -> Success(
                when (retryAttempt.value) {
                    is CodeRequestState.CodeSent -> PhoneVerificationEvent.Verified
                    is CodeRequestState.Idle -> PhoneVerificationEvent.Dismissed
                }
            )
            is Failure -> {
                val result = retryAttempt.value
                val failure = when (result) {
                    is PhoneNumberError.UnknownError -> PhoneVerificationError.Unknown(result.genericError)
                    is PhoneNumberError.PhoneNumberBlocked -> PhoneVerificationError.PhoneNumberBlocked(result.phoneNumber)
                    is PhoneNumberError.WrongPhoneNumber -> {
                        PhoneVerificationError.WrongPhoneNumber(result.phoneNumber)
                    }
                }
                // Unknown errors carry a genericError and go to logGenericError; the other two
                // kinds have no throwable, so one is built from toString.
                val params = mapOf("phone" to phone)
                when (failure) {
                    is PhoneVerificationError.Unknown -> logger.logGenericError(
                        TAG,
                        "sendFirstOtp",
                        failure.genericError,
                        params
                    )
                    else -> logger.logError(TAG, "sendFirstOtp", Throwable(failure.toString()), params)
                }
                Failure(failure)
            }
        }
    }

    /**
     * Uses only Retry_Vonage, with no fallback, and logs failures under its own operation name so
     * they stay apart from requestCode failures.
     */
    override suspend fun resendCode(phone: String): Result<PhoneVerificationError, PhoneVerificationEvent> {
        val retryAttemptProvider: AuthProvider = AuthProvider.Retry_Vonage
        val retryAttempt: Result<PhoneNumberError, PhoneVerificationEvent> =
            when (val attempt = verifyPhoneWithProvider(retryAttemptProvider, phone)) {
                is Success -> Success(
                    when (attempt.value) {
                        is CodeRequestState.CodeSent -> PhoneVerificationEvent.Verified
                        is CodeRequestState.Idle -> PhoneVerificationEvent.Dismissed
                    }
                )
                is Failure -> {
                    // A failed resend resets this provider to Idle, which leaves it out of a later
                    // verifyCode.
                    authStateStore.put(retryAttemptProvider, ProviderState.Idle)
                    attempt
                }
            }

        return when (retryAttempt) {
            is Success -> retryAttempt
            is Failure -> {
                val error = retryAttempt.value
                val failure = when (error) {
                    is PhoneNumberError.UnknownError -> PhoneVerificationError.Unknown(error.genericError)
                    is PhoneNumberError.PhoneNumberBlocked -> PhoneVerificationError.PhoneNumberBlocked(error.phoneNumber)
                    is PhoneNumberError.WrongPhoneNumber -> {
                        PhoneVerificationError.WrongPhoneNumber(error.phoneNumber)
                    }
                }
                val params = mapOf("phone" to phone)
                when (failure) {
                    is PhoneVerificationError.Unknown -> logger.logGenericError(
                        TAG,
                        "sendSecondOrRetryOtp",
                        failure.genericError,
                        params
                    )
                    else -> logger.logError(TAG, "sendSecondOrRetryOtp", Throwable(failure.toString()), params)
                }
                Failure(failure)
            }
        }
    }

    override suspend fun verifyCode(phone: String, code: String): Result<VerifyState, Verified> {
        // Takes one snapshot of the store, so providers that become Waiting after this read are
        // not included in this call.
        val waitingForCodeProviders: Result<PermissionFlowState, List<WaitingForCodeProvider>> =
            when (val currentAuthState = authStateStore.results.value) {
                is AuthState.WaitingForCodes -> currentAuthState.providers.mapNotNull { provider ->
                    when (provider.value) {
                        is ProviderState.Waiting -> WaitingForCodeProvider(
                            provider = provider.key,
                            (provider.value as ProviderState.Waiting).requestId,
                        )
                        is ProviderState.Idle -> null
                        is ProviderState.Failed -> null
                        is ProviderState.Pending -> null
                    }
                }
                    .let { coll ->
                        if (coll.isEmpty()) {
                            // Reached when WaitingForCodes holds only Idle, Failed or Pending
                            // entries, for example while another verifyCode is still submitting.
                            Failure(PermissionFlowState.WrongState(Throwable("no provider is waiting for code")))
                        } else {
                            Success(coll)
                        }
                    }
                is AuthState.Authenticated -> {
                    Failure(PermissionFlowState.WrongState(Throwable("verifyCode invoked but already authenticated")))
                }
                is AuthState.Error -> Failure(PermissionFlowState.WrongState(Throwable("verifyCode invoked but Error")))
                is AuthState.Idle -> Failure(PermissionFlowState.WrongState(Throwable("verifyCode invoked but Idle")))
            }

        // If a submission throws, coroutineScope cancels the sibling submissions and rethrows
        // instead of returning a Failure.
        val verificationResult: Result<VerifyState, Verified> = when (waitingForCodeProviders) {
            is Failure -> when (val error = waitingForCodeProviders.value) {
                is PermissionFlowState.WrongState -> Failure(VerifyState.WrongState(error.error))
            }
            is Success -> coroutineScope {
                // Every waiting provider checks the code; a success wins over failures.
                waitingForCodeProviders.value
                    .map { waitingProvider -> async { verifyCodeAndReport(phone, code, waitingProvider) } }
                    .awaitAll()
                    .let { results -> results.firstOrNull { it is Success } ?: results.first() }
            }
        }

        // This logs the chosen failure once more under verifyCode, on top of the per-provider log
        // in verifyCodeAndReport; a WrongState failure is only logged here.
        if (verificationResult is Failure) {
            val params = mapOf("phone" to phone)
            when (val error = verificationResult.value) {
                is VerifyState.UnknownError -> logger.logGenericError(
                    TAG,
                    "verifyCode",
                    error.genericError,
                    params
                )
                is VerifyState.WrongState -> logger.logError(
                    TAG,
                    "verifyCode" + " - WrongState",
                    error.error,
                    params
                )
                else -> logger.logError(TAG, "verifyCode", Throwable(error.toString()), params)
            }
        }
        return verificationResult
    }

    /**
     * Wraps verifyCodeWithProvider with a SigninResult analytics event for the outcome, the
     * mapping from SigninError to VerifyState, and a log for each failure.
     */
    private suspend fun verifyCodeAndReport(
        phone: String,
        code: String,
        waitingForCodeProvider: WaitingForCodeProvider,
    ): Result<VerifyState, Verified> {
        val provider = waitingForCodeProvider.provider
        val requestId = waitingForCodeProvider.requestId
        // Maps once up front so both the success event and the failure event report the same
        // analytics provider.
        val analyticsProvider = providerMapper.mapProvider(provider)

        val verificationResult: Result<VerifyState, Verified> =
            when (val signinResult = verifyCodeWithProvider(provider, phone, code, requestId)) {
                is Success -> {
                    analyticsTracker.track(
                        AnalyticsEvent.SigninResult(
                            analyticsProvider,
                            isSuccess = true
                        )
                    )
                    Success(Verified)
                }
                is Failure -> {
                    analyticsTracker.track(
                        AnalyticsEvent.SigninResult(
                            analyticsProvider,
                            isSuccess = false
                        )
                    )
                    // InvalidCredentials keeps the code and provider as WrongCode, so callers can
                    // tell a rejected code apart from a blocked user or an unknown error.
                    val failure = when (val error = signinResult.value) {
                        is SigninError.Unknown -> VerifyState.UnknownError(error.genericError)
                        is SigninError.InvalidCredentials -> VerifyState.WrongCode(
                            error.code,
                            error.provider
                        )
                        is SigninError.BlockedUser -> VerifyState.BlockedUser
                    }
                    Failure(failure)
                }
            }

        // Only the three SigninError mappings reach this point; the WrongState branch matches the
        // log layout in verifyCode.
        if (verificationResult is Failure) {
            val params = mapOf("phone" to phone)
            when (val error = verificationResult.value) {
                is VerifyState.UnknownError -> logger.logGenericError(
                    TAG,
                    "verifyCodeWithWaitingProvider",
                    error.genericError,
                    params
                )
                is VerifyState.WrongState -> logger.logError(
                    TAG,
                    "verifyCodeWithWaitingProvider" + " - WrongState",
                    error.error,
                    params
                )
                else -> logger.logError(TAG, "verifyCodeWithWaitingProvider", Throwable(error.toString()), params)
            }
        }
        return verificationResult
    }

    /**
     * Returns at once because the work is launched on the injected scope, so the store may still
     * hold the old state right after clear() returns.
     */
    override fun clear() {
        coroutineScope.launch {
            when (val currentAuthState = authStateStore.results.value) {
                is AuthState.WaitingForCodes -> {
                    // Cancels each Waiting request through the data source at that provider's
                    // ordinal; an ordinal outside 0 to 2 matches no branch and is skipped.
                    currentAuthState.providers.forEach { provider ->
                        when (val providerState = provider.value) {
                            is ProviderState.Waiting -> {
                                // Only entries waiting for a code trigger a cancel. Other
                                // provider states are left to the Idle reset below.
                                when (provider.key.ordinal) {
                                    0 -> firebaseProvider.cancel(
                                        providerState.requestId
                                    )
                                    1 -> vonageProvider.cancel(
                                        providerState.requestId
                                    )
                                    2 -> fallbackProvider.cancel(
                                        providerState.requestId
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                    // All three branches end in Idle, so any earlier state, Error included, is
                    // reset after the pending requests are cancelled.
                    authStateStore.state.value = AuthState.Idle
                }
                is AuthState.Authenticated -> {
                    authStateStore.state.value = AuthState.Idle
                }
                else -> {
                    authStateStore.state.value = AuthState.Idle
                }
            }
        }
    }

    /**
     * Marks the provider Pending for the length of the submission, which also keeps a second
     * concurrent verifyCode from picking it up as Waiting.
     */
    suspend fun verifyCodeWithProvider(
        provider: AuthProvider,
        phone: String,
        code: String,
        requestId: String,
    ): Result<SigninError, SigninSuccess> {
        // Keyed by provider, so with two waiting providers each one's entry changes independently
        // of the other.
        authStateStore.put(provider, ProviderState.Pending(requestId))

        val resultA = providerRepositorySelector(
            provider
        ).submitCode(requestId, phone, code)

        // A failed submission puts the provider back to Waiting with the same request id, so the
        // user can enter another code for that request.
        if (resultA is Failure) {
            authStateStore.put(provider, ProviderState.Waiting(requestId))
        }
        // Success replaces the whole state with Authenticated instead of updating one provider
        // entry, which drops the other providers' Waiting entries.
        if (resultA is Success) {
            authStateStore.state.value = AuthState.Authenticated(provider = provider, isSuccess = true)
        }

        return when (resultA) {
            is Success -> Success(SigninSuccess(provider))
            is Failure -> Failure(resultA.value)
        }
    }

    /**
     * Asks one provider to send a code and writes the outcome into the store; failures are
     * returned without touching the store, so callers decide whether to reset to Idle.
     */
    private suspend fun verifyPhoneWithProvider(
        strategy: AuthProvider,
        phoneNumber: String,
    ): Result<PhoneNumberError, CodeRequestState> {
        val strategyAnalytic = providerMapper.mapProvider(strategy)
        val analyticsData = strategyAnalytic
        // Tracked before the request, so every attempt is counted whether or not it succeeds.
        analyticsTracker.track(
            AnalyticsEvent.ProviderRequested(analyticsData)
        )
        val resultA = providerRepositorySelector(
            strategy
        ).requestCode(phoneNumber)

        // CodeSent stores Waiting with the returned request id, which verifyCode and clear() later
        // read back.
        if (resultA is Success) {
            when (val code = resultA.value) {
                is CodeRequestState.CodeSent -> {
                    authStateStore.put(strategy, ProviderState.Waiting(code.requestId))
                }
                is CodeRequestState.Idle -> {
                    // An Idle request state replaces the whole state with Authenticated with
                    // isSuccess set to false, and requestCode and resendCode report it as
                    // Dismissed.
                    authStateStore.state.value = AuthState.Authenticated(provider = strategy, isSuccess = false)
                }
            }
        }
        return resultA
    }

    companion object {
        /**
         * The log tag passed to every logError and logGenericError call in this class.
         */
        private const val TAG = "AuthenticationRepositoryImpl"
    }
}
