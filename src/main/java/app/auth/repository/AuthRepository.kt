/*
 * Declares the suspending contract for phone and email verification, token retrieval and refresh,
 * and session teardown. Most operations report failure as a Result with ClientError;
 * refreshAccessToken uses VerificationResult instead, which lets an expired session be told apart
 * from other errors.
 */
package app.auth.repository

import app.common.util.Result
import app.error.ClientError
import app.verification.AuthTokens
import app.verification.CancelCodeResponse
import app.verification.CheckCodeResponse
import app.verification.RequestCodeResponse
import app.verification.VerificationResult

interface AuthRepository {

    // SMS verification flow
    suspend fun requestSmsCode(phoneNumber: String): Result<ClientError, RequestCodeResponse>

    /**
     * Returns Unit on success, so the new tokens are not handed back and can only be read later
     * from storage.
     */
    suspend fun verifyPhoneSmsCode(phoneNumber: String, sms: String): Result<ClientError, Unit>

    suspend fun signInWithPhone(requestId: String, code: String): Result<ClientError, CheckCodeResponse>
    /**
     * Nullable rather than a Result, so an empty store reports no error detail.
     */
    suspend fun getFirebaseToken(): AuthTokens?
    suspend fun obtainAuthTokenUsingFirebase(countryCode: String): Result<ClientError, AuthTokens>
    suspend fun checkPhoneNumber(requestId: String): Result<ClientError, CancelCodeResponse>

    // Logout / state
    suspend fun logout()
    suspend fun clearSession()
    /**
     * The only member that does not suspend, so it can be called outside a coroutine.
     */
    fun isAuthenticated(): Boolean
    suspend fun clearCache()

    // Access‑token refresh
    suspend fun refreshAccessToken(): Result<VerificationResult, AuthTokens>

    suspend fun verifyEmail(email: String): Result<ClientError, Unit>
}
