package auth.firebase

import android.util.Log
import app.auth.errors.AuthFailure
import app.common.ActivityHolder
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError.UnexpectedError
import rum.sdk.Logger2 as Logger
import logging.logError
import logging.logThrowable
import app.signin.firebase.FirebaseSignDataSource
import app.signin.firebase.VerificationCallbacks
import auth.signin.AuthProvider
import auth.signin.SigninError
import auth.verification.PhoneVerificationOutcome
import auth.verification.PhoneVerificationOutcome.VerificationResult
import auth.verification.PhoneVerificationOutcome.VerificationState
import com.google.android.gms.internal.firebase_auth_api.eg_2
import com.google.android.gms.internal.firebase_auth_api.fg_2
import com.google.android.gms.internal.firebase_auth_api.og_2
import app.auth.credential.m0_2
import app.auth.credential.t_2
import gh0.a0_2
import gh0.b0_2
import gh0.p_2
import gh0.z_2
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.suspendCoroutine
import phoneverification.PhoneNumberError
import phoneverification.PhoneNumberError.PhoneNumberBlocked
import phoneverification.PhoneNumberError.UnknownError
import phoneverification.PhoneNumberError.WrongPhoneNumber
import phoneverification.PhoneVerificationRepository
import rd0.g0_2
import rd0.h0_2
import rd0.q_2
import rum.sdk.Logger2
import verification.CodeRequestState
import verification.CodeRequestState.CodeSent
import verification.CodeRequestState.Idle
import we0.k_2
import we0.l_2
import we0.m_2

internal class FirebaseAuthenticationDataSource(
    private val authStore: FirebaseSignDataSource,
    private val logContext: Logger,
    private val activityProvider: ActivityHolder,
) : PhoneVerificationRepository {

    override suspend fun verifyPhone(phoneNumber: String): Result<PhoneNumberError, CodeRequestState> {
        return when (val verificationState = verifyPhoneNumber(phoneNumber)) {
            is Success -> {
                when (val verification = verificationState.value) {
                    is VerificationState.CodeSent -> Success(CodeSent(verification.verificationId))
                    is VerificationState.Authenticated -> tryToAuthenticateWithoutOtpCode(verification, phoneNumber)
                }
            }
            is Failure -> {
                when (val failure = verificationState.value) {
                    is VerificationResult.InvalidCredentials -> Failure(WrongPhoneNumber(phoneNumber))
                    is VerificationResult.Timeout -> Failure(UnknownError(UnexpectedError(TimeoutException())))
                    is VerificationResult.Unknown -> Failure(UnknownError(UnexpectedError(failure.cause)))
                    is VerificationResult.BlockedPhone -> Failure(PhoneNumberBlocked(phoneNumber))
                    is VerificationResult.NoActivityFound -> Failure(UnknownError(UnexpectedError(failure.cause)))
                }
            }
        }
    }

    override suspend fun verifyCode(verificationId: String, phoneNumber: String, code: String): Result<SigninError, Unit> {
        val firebaseCredential = t_2.J1(verificationId, code)
        return signIn(firebaseCredential).also {
            // Failures are logged here before being returned. Unknown already holds a generic
            // error, and the other cases are wrapped in a Throwable built from their text.
            if (it is Failure) when (val error = it.value) {
                is SigninError.Unknown -> logError(logContext, "FirebaseAuthenticationDataSource", "verifyCode", error.genericError)
                else -> logThrowable(logContext, "FirebaseAuthenticationDataSource", "verifyCode", Throwable(error.toString()))
            }
        }
    }

    suspend fun signIn(firebaseCredential: t_2): Result<SigninError, Unit> {
        val signInResult = signInWithCredential(firebaseCredential)
        // Logging runs first and does not change the result mapped below.
        if (signInResult is Failure) when (val reason = signInResult.value) {
            is AuthFailure.InvalidCredentialFailure -> logThrowable(
                logContext, "FirebaseAuthenticationDataSource", "signIn InvalidCredential", reason.exception
            )
            is AuthFailure.UnknownFailure -> logError(
                logContext, "FirebaseAuthenticationDataSource", "signIn", reason.genericError
            )
            else -> logThrowable(
                logContext, "FirebaseAuthenticationDataSource", "signIn", Throwable(reason.toString())
            )
        }
        return when (signInResult) {
            is Success -> Success(Unit)
            is Failure -> when (val reason = signInResult.value) {
                is AuthFailure.BlockedUserFailure -> Failure(
                        SigninError.BlockedUser(AuthProvider.FirstTry_Firebase, firebaseCredential.x ?: "")
                )
                is AuthFailure.InvalidCredentialFailure -> Failure(
                        SigninError.InvalidCredentials(AuthProvider.FirstTry_Firebase, firebaseCredential.x ?: "")
                )
                is AuthFailure.DismissedFailure -> Failure(
                        SigninError.Unknown(UnexpectedError("no user"))
                )
                is AuthFailure.UnknownFailure -> Failure(SigninError.Unknown(reason.genericError))
            }
        }
    }

    suspend fun signInWithCredential(firebaseCredential: t_2): Result<AuthFailure, Unit> =
        when (val result = authStore.signInWithCredential(firebaseCredential)) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }

    // The number was verified without an SMS code, so sign in with the given credential directly
    suspend fun tryToAuthenticateWithoutOtpCode(
        alreadyAuthenticated: VerificationState.Authenticated,
        phoneNumber: String
    ): Result<PhoneNumberError, Idle> {

        val firebaseCredential = alreadyAuthenticated.credential

        return when (val signInResult = signIn(firebaseCredential)) {
            is Success -> Success(CodeRequestState.Idle)
            is Failure -> {
                when (val signinError = signInResult.value) {
                    is SigninError.Unknown -> Failure(UnknownError(signinError.genericError))

                    is SigninError.InvalidCredentials -> {
                        // Rejected credentials after code-less verification are reported as an
                        // unknown error, not as a wrong phone number.
                        Logger2.rootTree.error("Wrong code after phone successfully verified without sending a code. WTF firebase ?")
                        Failure(UnknownError(UnexpectedError(Throwable("SigninError.InvalidCredentials " + firebaseCredential.x))))
                    }

                    is SigninError.BlockedUser -> Failure(PhoneNumberBlocked(phoneNumber))
                }
            }
        }
    }

    suspend fun verifyPhoneNumber(phoneNumber: String): Result<VerificationResult, VerificationState> {

        // Returns before suspending, so no continuation is created when there is no activity to
        // verify against.
        val activity = activityProvider.getActivity() ?: return Failure(
            VerificationResult.NoActivityFound(Throwable("cannot find activity in verifyPhoneNumber"))
        )

        // The 60-second timeout sits inside the 0–120 second range checked below, so that check
        // passes for this value.
        val timeout = 60L
        val unit = TimeUnit.SECONDS

        return suspendCoroutine<PhoneVerificationOutcome> { cont ->

            val callbacks = VerificationCallbacks(cont, authStore, phoneNumber)

            val auth = authStore.auth

            q_2.h(auth)
            val seconds: Long = unit.convert(timeout, unit)
            val forceResendingToken = authStore.resendTokens.get(phoneNumber)

            q_2.i(
                seconds,
                "You must specify an auto-retrieval timeout; please call #setTimeout()"
            )
            val executor = l_2.a
            if (seconds < 0 || seconds > 120) {
                throw IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout")
            }
            q_2.g(
                "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()",
                phoneNumber
            )
            q_2.f(phoneNumber)
            val forceResending = forceResendingToken != null

            // Reuse a verification started for this number less than two minutes ago
            if (!forceResending) {
                // Skipped when a resend token is stored for this number, so a forced resend always
                // starts a new request.
                val pendingVerifications = fg_2.a
                if (pendingVerifications.containsKey(phoneNumber)) {
                    val pending = pendingVerifications.getOrDefault(phoneNumber, null) as eg_2
                    // A pending verification younger than 120000 ms (two minutes) gets the new
                    // callbacks attached instead of a second request. The block then returns
                    // without resuming, and those callbacks resume the continuation later.
                    if (System.currentTimeMillis() - pending.b < 120000L) {
                        pending.a?.g(activity, callbacks, phoneNumber, executor)
                        return@suspendCoroutine
                    } else {
                        // Stale entries are cleared so a fresh request follows.
                        fg_2.a(phoneNumber, null)
                    }
                } else {
                    fg_2.a(phoneNumber, null)
                }
            }

            val attestationEnabled = auth.f()
            val verifier = auth.n
            val firebaseApp = auth.a
            val attestationClient = if (attestationEnabled) {
                firebaseApp.a()
                re0.f_2(firebaseApp.a)
            } else {
                null
            }
            val verificationState = z_2.b
            firebaseApp.a()
            val firebaseOptions = firebaseApp.c
            val apiKey = firebaseOptions.a

            // App verification (reCAPTCHA) result that the SMS request waits for
            val recaptchaTask = if (!og_2.a.containsKey(apiKey)) run {
                val taskSource = k_2<a0_2>()
                val cachedState = verificationState.a
                // A previous reCAPTCHA result is reused for one hour
                val previousTask = if (System.currentTimeMillis() - cachedState.b < 3600000L) {
                    cachedState.a
                } else {
                    null
                }
                if (previousTask != null) {
                    // A successful earlier result is reused as is. A failed one is only logged,
                    // and verification continues below.
                    if (previousTask.m()) {
                        return@run m_2.e(a0_2(null, previousTask.i() as String))
                    }
                    Log.e("b0", "Error in previous reCAPTCHA flow: " + previousTask.h().message)
                    Log.e("b0", "Continuing with application verification as normal")
                }
                if (attestationClient != null) {
                    var phoneBytes = ByteArray(0)
                    try {
                        // UTF-8 is a standard charset on the Java platform. If encoding still
                        // fails, the empty array is sent.
                        phoneBytes = phoneNumber.toByteArray(charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        Log.e("b0", "Failed to getBytes with exception: " + e.message)
                    }
                    firebaseApp.a()
                    val apiClient = attestationClient.h
                    val attestationCall = he0.i_2(apiClient, phoneBytes, firebaseOptions.a)
                    apiClient.a(attestationCall)
                    val responseMapper = h0_2(re0.d_2())
                    val attestationSource = k_2<re0.d_2>()
                    attestationCall.a(g0_2(attestationCall, attestationSource, responseMapper))
                    val onAttestationSuccess = p_2(activity, taskSource, auth, verificationState, verifier)
                    val attestationTask = attestationSource.a
                    val mainExecutor = l_2.a
                    attestationTask.d(mainExecutor, onAttestationSuccess)
                    attestationTask.c(mainExecutor, gh0.c_2(activity, taskSource, auth, verificationState, verifier))
                } else {
                    b0_2.a(auth, verificationState, activity, taskSource)
                }
                taskSource.a
            } else {
                m_2.e(a0_2(null, null))
            }
            // The SMS request starts only after the app-verification task completes. From then on
            // the callbacks resume the continuation.
            recaptchaTask.b(m0_2(auth, phoneNumber, seconds, unit, callbacks, activity, executor, forceResending))

        }.let {
            // The callbacks resume with a PhoneVerificationOutcome. A state means progress, and a
            // result here is always a failure.
            when (it) {
                is VerificationState -> Success(it)
                is VerificationResult -> Failure(it)
            }
        }
    }

}
