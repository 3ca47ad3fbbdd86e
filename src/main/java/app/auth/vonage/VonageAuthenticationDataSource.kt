/*
 * Verifies a phone number through the auth repository and signs the user in once the code is
 * accepted. requestCode asks for an SMS code and returns the request id. submitCode checks the
 * entered code against that id. When the check returns a token, signIn passes it to the Firebase
 * sign data source and maps its LoginError values to SigninError. cancel reports only success or
 * failure to the caller and logs the repository error.
 */
package app.auth.vonage

import app.auth.errors.LoginError
import app.auth.repository.AuthRepository
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.error.toGenericThrowable
import app.signin.firebase.FirebaseSignDataSource
import auth.signin.AuthProvider
import auth.signin.SigninError
import logging.logError
import logging.logException
import phoneverification.PhoneNumberError
import phoneverification.PhoneVerificationRepository
import rum.sdk.Logger2
import verification.CodeRequestState

class VonageAuthenticationDataSource(
    private val api: AuthRepository,
    private val sessionRepository: FirebaseSignDataSource,
    private val logger: Logger2
) : PhoneVerificationRepository {
    /**
     * Only statuses "0" and "10" count as a sent code, and both return the response's request id
     * for later submitCode or cancel calls. A repository failure, or any other status, becomes
     * UnknownError; in the second case the message includes the whole response.
     */
    override suspend fun requestCode(
        phoneNumber: String
    ): Result<PhoneNumberError, CodeRequestState> = when (val result = api.requestSmsCode(phoneNumber)) {
        is Failure -> Failure(PhoneNumberError.UnknownError(result.value))
        is Success -> when (result.value.status) {
            "0", "10" -> Success(CodeRequestState.CodeSent(result.value.vonageRequestId))
            else -> Failure(
                PhoneNumberError.UnknownError(
                    ClientError.UnexpectedError("Unexpected phone verification status. Received: ${result.value}")
                )
            )
        }
    }

    /**
     * The code check goes through request id and code alone; a "0" status still needs a token to
     * finish sign-in.
     */
    override suspend fun submitCode(
        requestId: String,
        phoneNumber: String,
        code: String
    ): Result<SigninError, Unit> = when (val result = api.signInWithPhone(requestId, code)) {
        is Failure -> Failure(SigninError.Unknown(result.value))
        is Success -> when (result.value.status) {
            "0" -> {
                val token = result.value.token
                // A "0" status without a token gives the same InvalidCredentials result as status
                // "16", so the caller cannot tell these two cases apart.
                if (token == null) {
                    Failure(SigninError.InvalidCredentials(AuthProvider.Retry_Vonage, code))
                } else {
                    // Only this path reaches the session repository; every other status ends here
                    // without signing in.
                    signIn(token, code)
                }
            }
            "16" -> Failure(SigninError.InvalidCredentials(AuthProvider.Retry_Vonage, code))

            else ->
                Failure(SigninError.Unknown(ClientError.UnexpectedError("unknown code : ${result.value}")))
        }
    }

    /**
     * The request id is passed to checkPhoneNumber, and the response body is never read.
     */
    override suspend fun cancel(requestId: String): Result<Unit, Unit> =
        when (val result = api.checkPhoneNumber(requestId)) {
            is Failure -> {
                // The error is logged here because the caller only receives Failure(Unit) and
                // loses the detail.
                result.value.toGenericThrowable().let { app.logging.Logger2.error(it) }
                Failure(Unit)
            }
            is Success -> {
                Success(Unit)
            }
        }



    /**
     * On success, sign-in returns Unit. Each failure is logged before it is mapped, so the log
     * keeps the original LoginError even after it becomes a broader SigninError.
     */
    private suspend fun signIn(token: String, code: String): Result<SigninError, Unit> =
        when (val result = signInWithToken(token)) {
            is Success -> Success(result.value)
            is Failure -> {
                with(result.value) {
                    // Unknown already carries a generic error to log. Other kinds are wrapped in a
                    // Throwable built from their toString.
                    if (this is LoginError.Unknown) {
                        logError(
                            logger = logger,
                            tag = "VonageAuthenticationDataSource",
                            logPoint = "signIn",
                            error = genericError
                        )
                    } else {
                        logException(
                            logger = logger,
                            tag = "VonageAuthenticationDataSource",
                            logPoint = "signIn",
                            t = Throwable(this.toString())
                        )
                    }
                }
                // Dismissed becomes Unknown with the message "no user", Unknown keeps its generic
                // error, and BlockedUser keeps the provider and the entered code.
                Failure(
                    when (val error = result.value) {
                        is LoginError.Dismissed -> {
                            SigninError.Unknown(ClientError.UnexpectedError("no user"))
                        }
                        is LoginError.Unknown -> {
                            SigninError.Unknown(error.genericError)
                        }

                        is LoginError.BlockedUser -> {
                            SigninError.BlockedUser(
                                AuthProvider.Retry_Vonage,
                                code
                            )
                        }
                    }
                )
            }
        }
    // We just return the same errors as the firebase sign in
    private suspend fun signInWithToken(
        customToken: String
    ): Result<LoginError, Unit> = when (val r = sessionRepository.signInWithToken(customToken)) {
        is Failure -> Failure(r.value)
        is Success -> Success(Unit)
    }
}
