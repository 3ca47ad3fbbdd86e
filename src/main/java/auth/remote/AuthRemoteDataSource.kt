package auth.remote

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.network2.Session
import app.network2.safeApiCall
import app.verification.CancelCodeResponse
import app.verification.CheckCodeResponse
import app.verification.RequestCodeResponse
import app.verification.VerificationResult
import auth.model.CancelCodeBody
import auth.model.CheckCodeBody
import auth.model.GetTokenUsingFirebaseBody
import auth.model.PhoneCheckCodeBody
import auth.model.PhoneRequestCodeBody
import auth.model.RefreshTokenBody
import auth.model.RequestCodeBody
import auth.model.RetrieveTokenResponse
import auth2.TokenApi
import auth2.VonageCodeApi
import app.error.ErrorMapper
import strings.readString

/**
 * Wraps two network APIs: code verification goes through authApi and token retrieval through
 * authService. Each method runs one call inside safeApiCall and turns the outcome into a Result
 * whose failure side has been passed through errorMapper.
 */
public class AuthRemoteDataSource(
  private val authApi: VonageCodeApi,
  private val authService: TokenApi,
  private val deviceInfo: Session,
  private val errorMapper: ErrorMapper
) {
  /**
   * The number and country code reach RequestCodeBody in the opposite order to this method's
   * parameters, with the number first.
   */
  public suspend fun requestVonageCode(
    countryCode: String,
    phoneNumber: String
  ): Result<ClientError, RequestCodeResponse> {
    // safeApiCall yields Success or Failure, and this when handles both, so callers receive a
    // ClientError rather than the raw failure value.
    return when (
      val result = safeApiCall {
        val payload = RequestCodeBody(phoneNumber, countryCode)
        // The block's last expression becomes result.value when the call succeeds.
        authApi.requestCode(payload)
      }
    ) {
      is Success -> Success(result.value.let { RequestCodeResponse(it.vonageRequestId, it.status, it.errorText) })
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * Only status, token and errorText are copied from the API response into the CheckCodeResponse.
   */
  public suspend fun checkRequestCode(
    requestId: String,
    pinCode: String
  ): Result<ClientError, CheckCodeResponse> {
    return when (
      val result = safeApiCall {
        val payload = CheckCodeBody(requestId, pinCode)
        authApi.checkCode(payload)
      }
    ) {
      is Success -> Success(result.value.let { CheckCodeResponse(it.status, it.token, it.errorText) })
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * Only status and errorText carry over into the CancelCodeResponse.
   */
  public suspend fun cancelRequestCode(
    requestId: String
  ): Result<ClientError, CancelCodeResponse> {
    return when (
      val result = safeApiCall {
        val payload = CancelCodeBody(requestId)
        authApi.cancelCode(payload)
      }
    ) {
      is Success -> Success(result.value.let { CancelCodeResponse(it.status, it.errorText) })
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * The success value is whatever requestTokenWithCode returns, typed here as Unit, so the caller
   * learns only whether the call went through.
   */
  public suspend fun phoneRequestSmsCode(
    phoneNumber: String,
    deviceToken: String
  ): Result<ClientError, Unit> {
    // Each method reads its own key once per call and sends it twice: as the first argument of the
    // API call and as the first field of the body.
    val requestKey = readString(-2507595706205L)
    return when (
      val result = safeApiCall {
        // deviceId and appVersion are read from the session inside the block, so every call uses
        // the values current at that moment.
        val payload =
          PhoneRequestCodeBody(
            requestKey,
            deviceInfo.deviceId,
            deviceInfo.appVersion,
            phoneNumber,
            deviceToken
          )
        authService.requestTokenWithCode(requestKey, payload)
      }
    ) {
      is Success -> Success(result.value)
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * Unlike the first three methods, this one returns the token response as it is instead of
   * copying fields into a verification type.
   */
  public suspend fun phoneCheckSmsCode(
    phoneNumber: String,
    deviceToken: String,
    smsCode: String
  ): Result<ClientError, RetrieveTokenResponse> {
    val requestKey = readString(-2739523940189L)
    return when (
      val result = safeApiCall {
        val payload =
          PhoneCheckCodeBody(
            requestKey,
            deviceInfo.deviceId,
            deviceInfo.appVersion,
            phoneNumber,
            deviceToken,
            smsCode
          )
        // This calls authService.refreshToken, not the refreshToken method of this class.
        authService.refreshToken(requestKey, payload)
      }
    ) {
      is Success -> Success(result.value)
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * No phone number is sent here, only the Firebase token and device data.
   */
  public suspend fun getTokenUsingFirebase(
    firebaseToken: String
  ): Result<ClientError, RetrieveTokenResponse> {
    val requestKey = readString(-2971452174173L)
    return when (
      val result = safeApiCall {
        val payload =
          GetTokenUsingFirebaseBody(
            requestKey,
            deviceInfo.deviceId,
            deviceInfo.appVersion,
            firebaseToken
          )
        authService.requestTokenWithPin(requestKey, payload)
      }
    ) {
      is Success -> Success(result.value)
      is Failure -> Failure(errorMapper.toClientError(result.value))
    }
  }

  /**
   * This method's error type is VerificationResult rather than ClientError, so callers can tell a
   * rejected refresh (Expired) from other failures.
   */
  public suspend fun refreshToken(
    token: String
  ): Result<VerificationResult, RetrieveTokenResponse> {
    val requestKey = readString(-3216265310045L)
    // Failures go through mapError instead of toClientError. A 400 status becomes Expired, while
    // any other code, such as 500, makes the matcher return null and leaves the result to
    // VerificationResult::Generic.
    return when (
      val result = safeApiCall {
        val payload =
          RefreshTokenBody(requestKey, deviceInfo.deviceId, deviceInfo.appVersion, token)
        authService.requestToken(requestKey, payload)
      }
    ) {
      is Success -> Success(result.value)
      is Failure ->
        Failure(
          errorMapper.mapError<VerificationResult>(
            failure = result.value,
            matcher = { code, _ -> if (code == 400) VerificationResult.Expired else null },
            factory = VerificationResult::Generic
          )
        )
    }
  }
}
