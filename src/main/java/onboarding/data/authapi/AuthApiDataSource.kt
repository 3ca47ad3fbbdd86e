/*
 * Adapts the auth repository to the phone verification interface. requestCode calls verifyEmail
 * with the phone number, turns success into a CodeSent state with a generated request id, and
 * wraps any failure in PhoneNumberError.UnknownError. submitCode calls verifyPhoneSmsCode and
 * wraps failure in SigninError.Unknown.
 */
package onboarding.data.authapi

import app.auth.repository.AuthRepository
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import auth.signin.SigninError
import phoneverification.PhoneNumberError
import phoneverification.PhoneVerificationRepository
import verification.CodeRequestState

class AuthApiDataSource(
  private val apiClient: AuthRepository
) : PhoneVerificationRepository {

  override suspend fun requestCode(phoneNumber: String): Result<PhoneNumberError, CodeRequestState> {


    val eitherResult = when(val res1 = apiClient.verifyEmail(phoneNumber)){
      is Success -> {
        // The id is unique only per millisecond: if the clock reads 42 ms, the id is the prefix
        // followed by 42, and two calls in the same millisecond get the same id.
        val requestId = "auth_api_request_id" + System.currentTimeMillis()
        Success(
          CodeRequestState.CodeSent(
            requestId = requestId,
          )
        )
      }
      is Failure -> Failure(res1.value)
    }

    // Success passes through unchanged, and the raw client failure becomes UnknownError, so
    // callers only ever see PhoneNumberError.
    return when(eitherResult){
      is Success -> Success(eitherResult.value)
      is Failure -> {
        val fromJava = eitherResult.value

        Failure(PhoneNumberError.UnknownError(fromJava))
      }
    }
  }

  override suspend fun submitCode(
    requestId: String,
    phoneNumber: String,
    smsCode: String
  ): Result<SigninError, Unit>

  {
    // requestId is not passed on. Only phoneNumber and smsCode reach the client.
    val result = apiClient.verifyPhoneSmsCode(phoneNumber, smsCode)

    return when (result) {
      is Success -> Success(result.value)
      is Failure -> {
        val fromJava = result.value
        // Any client failure, whatever its kind, is reported as SigninError.Unknown.
        Failure(SigninError.Unknown(fromJava))
      }
    }
  }

}
