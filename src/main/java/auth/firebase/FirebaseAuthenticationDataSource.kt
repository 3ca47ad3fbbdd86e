/*
 * Verifies phone numbers and signs users in through Firebase Auth. requestCode calls
 * verifyPhoneNumber, which suspends until the phone verification callbacks resume it with either a
 * state (code sent, or already verified) or a failure reason. An already-verified number goes
 * straight to signIn through tryToAuthenticateWithoutOtpCode. submitCode builds a credential from
 * the verification id and the user's code and also goes through signIn, which logs each failure
 * and maps AuthFailure onto SigninError. The sign data source supplies the auth instance and the
 * resend tokens, and it performs the credential sign-in.
 */
package auth.firebase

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
import app.signin.firebase.PhoneVerificationCallbacks as VerificationCallbacks
import auth.signin.AuthProvider
import auth.signin.SigninError
import app.auth.phone.PhoneAuth as PhoneVerificationOutcome
import app.auth.phone.PhoneAuth.VerificationResult
import app.auth.phone.PhoneAuth.VerificationState
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.suspendCoroutine
import phoneverification.PhoneNumberError
import phoneverification.PhoneNumberError.PhoneNumberBlocked
import phoneverification.PhoneNumberError.UnknownError
import phoneverification.PhoneNumberError.WrongPhoneNumber
import phoneverification.PhoneVerificationRepository
import rum.sdk.Logger2
import verification.CodeRequestState
import verification.CodeRequestState.CodeSent
import verification.CodeRequestState.Idle

/**
 * The activity holder must hold an activity when a code is requested, because Firebase phone
 * verification is started against that activity.
 */
class FirebaseAuthenticationDataSource(
    private val authStore: FirebaseSignDataSource,
    private val logContext: Logger,
    private val activityProvider: ActivityHolder,
) : PhoneVerificationRepository {

    /**
     * A CodeSent result carries the verification id, which the caller must later pass back to
     * submitCode with the user's code. An Authenticated result needs no code, so it signs in at
     * once and yields Idle on success.
     */
    override suspend fun requestCode(phoneNumber: String): Result<PhoneNumberError, CodeRequestState> {
        return when (val verificationState = verifyPhoneNumber(phoneNumber)) {
            is Success -> {
                when (val verification = verificationState.value) {
                    is VerificationState.CodeSent -> Success(CodeSent(verification.verificationId))
                    is VerificationState.Authenticated -> tryToAuthenticateWithoutOtpCode(verification, phoneNumber)
                }
            }
            is Failure -> {
                // Timeout, Unknown and NoActivityFound all collapse into UnknownError wrapping a
                // throwable. Invalid credentials and blocked numbers keep the phone number so
                // callers can report it.
                when (val failure = verificationState.value) {
                    is VerificationResult.InvalidCredentials -> Failure(WrongPhoneNumber(phoneNumber))
                    is VerificationResult.Timeout -> Failure(UnknownError(UnexpectedError(TimeoutException())))
                    is VerificationResult.Unknown -> Failure(UnknownError(UnexpectedError(failure.e)))
                    is VerificationResult.BlockedPhone -> Failure(PhoneNumberBlocked(phoneNumber))
                    is VerificationResult.NoActivityFound -> Failure(UnknownError(UnexpectedError(failure.t)))
                }
            }
        }
    }

    override suspend fun submitCode(verificationId: String, phoneNumber: String, code: String): Result<SigninError, Unit> {
        // The code is not checked locally. A wrong code only shows up as a failure coming back
        // from signIn.
        val firebaseCredential = PhoneAuthProvider.getCredential(verificationId, code)
        return signIn(firebaseCredential).also {
            // Unknown errors are logged with their generic error, and other errors are turned into
            // a Throwable from their string form. signIn has already logged the underlying
            // AuthFailure by this point.
            if (it is Failure) when (val error = it.value) {
                is SigninError.Unknown -> logError(logContext, "FirebaseAuthenticationDataSource", "verifyCode", error.genericError)
                else -> logThrowable(logContext, "FirebaseAuthenticationDataSource", "verifyCode", Throwable(error.toString()))
            }
        }
    }

    suspend fun signIn(firebaseCredential: PhoneAuthCredential): Result<SigninError, Unit> {
        val signInResult = signInWithCredential(firebaseCredential)
        // Logging happens before the mapping below, so the original AuthFailure, including the
        // exception for invalid credentials, reaches the logs.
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
        // BlockedUser and InvalidCredentials record the provider and the credential's SMS code.
        // That code is replaced by an empty string when the credential has none, as with a number
        // verified without a code.
        return when (signInResult) {
            is Success -> Success(Unit)
            is Failure -> when (val reason = signInResult.value) {
                is AuthFailure.BlockedUserFailure -> Failure(
                        SigninError.BlockedUser(AuthProvider.FirstTry_Firebase, firebaseCredential.smsCode ?: "")
                )
                is AuthFailure.InvalidCredentialFailure -> Failure(
                        SigninError.InvalidCredentials(AuthProvider.FirstTry_Firebase, firebaseCredential.smsCode ?: "")
                )
                is AuthFailure.DismissedFailure -> Failure(
                        SigninError.Unknown(UnexpectedError("no user"))
                )
                is AuthFailure.UnknownFailure -> Failure(SigninError.Unknown(reason.genericError))
            }
        }
    }

    /**
     * Drops the success value to Unit and passes the AuthFailure through unchanged.
     */
    suspend fun signInWithCredential(firebaseCredential: PhoneAuthCredential): Result<AuthFailure, Unit> =
        when (val result = authStore.signInWithCredential(firebaseCredential)) {
            is Success -> Success(Unit)
            is Failure -> Failure(result.value)
        }

    // The number was verified without an SMS code, so sign in with the given credential directly
    suspend fun tryToAuthenticateWithoutOtpCode(
        alreadyAuthenticated: VerificationState.Authenticated,
        phoneNumber: String
    ): Result<PhoneNumberError, Idle> {

        // This credential comes from the verification callbacks rather than from a code the user
        // typed.
        val firebaseCredential = alreadyAuthenticated.credential

        return when (val signInResult = signIn(firebaseCredential)) {
            is Success -> Success(CodeRequestState.Idle)
            is Failure -> {
                // InvalidCredentials is not expected here because the user entered no code. It is
                // logged and reported as UnknownError, with the credential's SMS code in the
                // message. SigninError.Unknown keeps its generic error.
                when (val signinError = signInResult.value) {
                    is SigninError.Unknown -> Failure(UnknownError(signinError.genericError))

                    is SigninError.InvalidCredentials -> {
                        app.logging.Logger2.rootTree.error("Wrong code after phone successfully verified without sending a code. WTF firebase ?")
                        Failure(UnknownError(UnexpectedError(Throwable("SigninError.InvalidCredentials " + firebaseCredential.smsCode))))
                    }

                    is SigninError.BlockedUser -> Failure(PhoneNumberBlocked(phoneNumber))
                }
            }
        }
    }

    suspend fun verifyPhoneNumber(phoneNumber: String): Result<VerificationResult, VerificationState> {

        // With no activity, the method returns early, before any callbacks are created or any
        // verification starts.
        val activity = activityProvider.getActivity() ?: return Failure(
            VerificationResult.NoActivityFound(Throwable("cannot find activity in verifyPhoneNumber"))
        )

        // The 60-second timeout sits inside the 0–120 second range that building the options
        // checks, so that check passes for this value.
        val timeout = 60L
        val unit = TimeUnit.SECONDS

        // The coroutine stays suspended until the callbacks resume the continuation. Nothing in
        // this method resumes it, so completing it is up to the callbacks.
        return suspendCoroutine<PhoneVerificationOutcome> { cont ->

            val callbacks = VerificationCallbacks(cont, authStore, phoneNumber)

            val auth = authStore.auth
            // The resend token is stored per phone number and is null on a first request.
            // Supplying it forces a new SMS.
            val forceResendingToken = authStore.resendTokens.get(phoneNumber)

            val options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(timeout, unit)
                .setActivity(activity)
                .setCallbacks(callbacks)
            // Without a resend token, a verification started for this number less than two
            // minutes ago is reused instead of sending a new code.
            if (forceResendingToken != null) {
                options.setForceResendingToken(forceResendingToken)
            }
            // From here on the callbacks resume the continuation.
            PhoneAuthProvider.verifyPhoneNumber(options.build())

        }.let {
            // The single outcome type is split here: a VerificationState becomes Success and a
            // VerificationResult becomes Failure, giving the Result that requestCode expects.
            when (it) {
                is VerificationState -> Success(it)
                is VerificationResult -> Failure(it)
            }
        }
    }

}
