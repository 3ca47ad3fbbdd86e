package app.auth.repository

import app.common.util.Result
import app.error.ClientError
import app.verification.AuthTokens
import app.verification.VerificationResult

interface AuthRepository {

    // SMS verification flow
    suspend fun requestSmsCode(phoneNumber: String)

    /**
     * Success(Unit) means tokens were obtained and stored. Any failure carries the ClientError
     * instead.
     */
    suspend fun verifyPhoneSmsCode(phoneNumber: String, sms: String): Result<ClientError, Unit>

    suspend fun signInWithPhone(code: String, phoneNumber: String)
    /**
     * Null when no tokens are stored.
     */
    suspend fun getFirebaseToken(): AuthTokens?
    suspend fun obtainAuthTokenUsingFirebase(countryCode: String): Result<ClientError, AuthTokens>
    suspend fun checkPhoneNumber(phoneNumber: String): app.verification.VerificationResult?

    // Logout / state
    suspend fun logout()
    suspend fun clearSession()
    /**
     * Not suspending, so it can be queried outside a coroutine.
     */
    fun isAuthenticated(): Boolean
    suspend fun clearCache()

    // Access‑token refresh
    suspend fun refreshAccessToken(): Result<VerificationResult, AuthTokens>

    suspend fun verifyEmail(email: String)
}
