/*
 * Implements AuthRepository by forwarding each call to the remote data source, passing the device
 * id value where the remote call takes one, and keeping tokens in the session store. The three
 * token-producing paths (SMS check, Firebase exchange and refresh) pass the remote response
 * through the mapper and save the mapped tokens only on success, so a failed call leaves stored
 * tokens as they were. Logout goes through the local data source first and then clears the session
 * store.
 */
package app.auth.repository

import app.auth.firebase.AuthDataSource
import app.auth.response.AuthMapper
import app.auth.session.SessionStore
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.DeviceId
import app.error.ClientError
import app.verification.AuthTokens
import app.verification.VerificationResult
import auth.remote.AuthRemoteDataSource

/**
 * Repository implementation for auth operations.
 * Coordinates between data sources and manages token storage.
 */
class AuthRepositoryImpl(
    private val localSource: AuthDataSource,
    private val remoteSource: AuthRemoteDataSource,
    private val sessionStore: SessionStore,
    private val authConfig: DeviceId,
    private val tokenMapper: AuthMapper,
) : AuthRepository {

    /**
     * Returns the remote Result unchanged, with no mapping or saving.
     */
    override suspend fun requestSmsCode(phoneNumber: String) =
        remoteSource.requestVonageCode(phoneNumber, authConfig.value)

    override suspend fun verifyEmail(email: String) =
        remoteSource.phoneRequestSmsCode(email, authConfig.value)

    override suspend fun clearCache() {
        sessionStore.clearCache()
    }

    override suspend fun verifyPhoneSmsCode(
        phoneNumber: String,
        sms: String
    ): Result<ClientError, Unit> {
        // A remote failure passes through as is, and a success goes through the mapper, which can
        // fail too. Both branches therefore yield a Result of ClientError and AuthTokens.
        val result = when (val response = remoteSource.phoneCheckSmsCode(phoneNumber, authConfig.value, sms)) {
            is Failure -> response
            is Success -> tokenMapper.mapToAuth(response.value)
        }
        return when (result) {
            is Failure -> Failure(result.error)
            is Success -> {
                // The tokens are saved before Success is returned, so a caller that sees Success
                // can read them back through getFirebaseToken.
                sessionStore.save(result.value)
                Success(Unit)
            }
        }
    }

    override suspend fun getFirebaseToken() = sessionStore.getTokens()

    override suspend fun checkPhoneNumber(requestId: String) =
        remoteSource.cancelRequestCode(requestId)

    override suspend fun signInWithPhone(requestId: String, code: String) =
        remoteSource.checkRequestCode(requestId, code)

    override suspend fun clearSession() {
        sessionStore.clearSession()
    }

    override suspend fun logout() {
        // If localSource.logout throws, clearSession is never reached and the stored session
        // remains.
        localSource.logout()
        // Clear session store
        clearSession()
    }

    /**
     * also inspects the result without changing it, so the caller receives the same value that
     * decided whether the tokens were saved.
     */
    override suspend fun obtainAuthTokenUsingFirebase(countryCode: String): Result<ClientError, AuthTokens> {
        return when (val response = remoteSource.getTokenUsingFirebase(countryCode)) {
            is Failure -> response
            is Success -> tokenMapper.mapToAuth(response.value)
        }.also { result ->
            if (result is Success) {
                sessionStore.save(result.value)
            }
        }
    }

    /**
     * Reads login state from the local data source, not from the tokens in the session store.
     */
    override fun isAuthenticated(): Boolean = localSource.isLoggedIn()

    override suspend fun refreshAccessToken(): Result<VerificationResult, AuthTokens> {
        // When the store holds no tokens, this returns a Generic failure without any network call.
        val refreshToken = sessionStore.getTokens()?.refreshToken
            ?: return Failure(VerificationResult.Generic(ClientError.UnexpectedError("no refresh token")))
        // A remote failure is returned unchanged. A mapper failure is translated: for example,
        // Unauthorized becomes Failure(Expired), and any other ClientError is wrapped in Generic.
        return when (val response = remoteSource.refreshToken(refreshToken)) {
            is Failure -> response
            is Success -> when (val mapped = tokenMapper.mapToAuth(response.value)) {
                is Success -> Success(mapped.value)
                is Failure -> Failure(
                    if (mapped.error is ClientError.Unauthorized) VerificationResult.Expired else VerificationResult.Generic(mapped.error)
                )
            }
        }.also {
            // Stored tokens are replaced only on success, so after a failed refresh the previous
            // refresh token remains stored.
            if (it is Success) {
                sessionStore.save(it.value)
            }
        }
    }
}
