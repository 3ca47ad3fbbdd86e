/*
 * Runs Firebase Auth sign-in calls and turns their outcomes into the app's Result type with domain
 * errors. Both sign-in methods await the Firebase task, map a thrown exception to a failure
 * through ordered checks, and then treat a successful task that carries no user as a dismissal. So
 * a success always holds a non-null FirebaseUser. The class also exposes its auth client, error
 * reporter and resend-token map to PhoneVerificationCallbacks, which logs failures through the
 * reporter and stores tokens in the map.
 */
package app.signin.firebase

import app.auth.errors.AuthFailure
import app.auth.errors.LoginError
import app.common.awaitResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.logging.Logger2
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import rum.sdk.Logger2 as ErrorReporter

class FirebaseSignDataSource(
    internal val auth: FirebaseAuth,
    internal val analytics: ErrorReporter,
) {
    /** Resend tokens, keyed by the string the verification callbacks were created with. */
    internal val resendTokens: MutableMap<String, ForceResendingToken> = mutableMapOf()

    /**
     * Works in two stages: the task outcome first becomes a Result whose success value may be
     * null, then that AuthResult is narrowed to its user.
     */
    suspend fun signInWithCredential(credential: PhoneAuthCredential): Result<AuthFailure, FirebaseUser> {
        val signInResult: Result<AuthFailure, AuthResult?> = when (val taskResult = auth.signInWithCredential(credential).awaitResult()) {
            is Success -> Success(taskResult.value)
            is Failure -> {
                val throwable = taskResult.error
                Failure(
                    when {
                        // Checks run in order. An exception that is both invalid-credentials and
                        // blocked maps to InvalidCredentialFailure.
                        throwable is FirebaseAuthInvalidCredentialsException -> {
                            // Expected failures are logged at info level; only the unknown branch
                            // logs an error.
                            Logger2.rootTree.info("Invalid credential", throwable)
                            AuthFailure.InvalidCredentialFailure(throwable)
                        }

                        // Example: a FirebaseAuthException with code ERROR_USER_DISABLED lands
                        // here, while one with code error_user_disabled falls through to
                        // UnknownFailure.
                        throwable.isBlockedUser() -> {
                            Logger2.rootTree.info("Blocked user", throwable)
                            AuthFailure.BlockedUserFailure(throwable)
                        }

                        else -> {
                            Logger2.rootTree.error("signIn failed for unknown reason.", throwable)
                            // The raw throwable is kept inside ClientError.UnexpectedError.
                            AuthFailure.UnknownFailure(ClientError.UnexpectedError(throwable))
                        }
                    }
                )
            }
        }
        return when (signInResult) {
            is Failure -> signInResult
            is Success -> {
                // A null AuthResult and a null user are handled alike and become DismissedFailure.
                val user = signInResult.value?.user
                if (user != null) {
                    Success(user)
                } else {
                    Logger2.rootTree.warn("signIn success ... but no user returned.")
                    Failure(AuthFailure.DismissedFailure)
                }
            }
        }
    }

    /**
     * Uses the same two stages for a custom token, but with no invalid-credentials branch. Such an
     * exception becomes Unknown unless its code marks a blocked user, and a blocked user is logged
     * at error level here.
     */
    internal suspend fun signInWithToken(token: String): Result<LoginError, FirebaseUser> {
        val signInResult: Result<LoginError, AuthResult?> = when (val taskResult = auth.signInWithCustomToken(token).awaitResult()) {
            is Success -> Success(taskResult.value)
            is Failure -> {
                val throwable = taskResult.error
                Failure(
                    when {
                        throwable.isBlockedUser() -> {
                            Logger2.rootTree.error("signIn failed - blocked user", throwable)
                            LoginError.BlockedUser(throwable)
                        }

                        else -> {
                            Logger2.rootTree.error("signIn failed for unknown reason.", throwable)
                            LoginError.Unknown(ClientError.UnexpectedError(throwable))
                        }
                    }
                )
            }
        }
        return when (signInResult) {
            is Failure -> signInResult
            is Success -> {
                // A missing user maps to LoginError.Dismissed.
                val user = signInResult.value?.user
                if (user != null) {
                    Success(user)
                } else {
                    Logger2.rootTree.warn("signIn success ... but no user returned.")
                    Failure(LoginError.Dismissed)
                }
            }
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match on the error code against two codes. Any other
         * FirebaseAuthException falls through to the unknown branch.
         */
        private fun Exception.isBlockedUser(): Boolean = this is FirebaseAuthException && errorCode.let { it == "ERROR_USER_DISABLED" || it == "ERROR_USER_TOKEN_EXPIRED" }
    }
}
