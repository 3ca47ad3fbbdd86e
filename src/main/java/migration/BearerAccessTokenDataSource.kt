package migration

import app.auth.repository.AuthRepository
import app.auth.token.AuthTokenError
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.time.EpochSource
import app.verification.AuthTokens
import app.verification.VerificationResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

public class BearerAccessTokenDataSource(
    private val epochSource: EpochSource,
    private val remote: AccessTokenMigration,
) : KoinComponent {
    /**
     * The repository is only resolved from Koin on first use.
     */
    private val tokenServiceLazy: Lazy<AuthRepository> = inject()
    private val mutex: Mutex = Mutex()
    private var retryBackoff: Duration = ZERO

    public suspend fun getIdToken(): Result<AuthTokenError, String> {
        remote.migrateFirebaseTokenIfNeeded()
        // 1. Check if the token in storage is valid
        val authTokens = tokenServiceLazy.value.getFirebaseToken()
            ?: return Failure(AuthTokenError.NoAccessToken(Throwable("no authTokens in getIdToken")))

        // Fast path that needs no lock when the stored token is still valid.
        if (isTokenValid(authTokens)) {
            return Success(authTokens.accessToken)
        }

        // 2. Because there is no valid access token, mutex lock
        return mutex.withLock {
            // 3. Check if we got a valid access token while we waited on the mutex
            val authTokens2 = tokenServiceLazy.value.getFirebaseToken()
                ?: // authTokens2 should already exist anyway because it was checked for above, but just in case
                authTokens

            // Re-checks after taking the lock, so callers that queued behind a refresh reuse its
            // token instead of refreshing again.
            if (isTokenValid(authTokens2)) {
                return Success(authTokens2.accessToken)
            }

            // 4. Still no valid access token, so attempt refresh with the refresh token
            when (val refreshResult = tokenServiceLazy.value.refreshAccessToken()) {
                is Success -> {
                    return Success(refreshResult.value.accessToken)
                }
                is Failure -> {
                    when (val failure = refreshResult.value) {
                        is VerificationResult.Cancelled,
                        is VerificationResult.Expired,
                        -> {
                            // Cancelled or Expired clears the session and falls through to the
                            // fallback below. Generic returns at once and skips the fallback.
                            tokenServiceLazy.value.clearSession()
                        }
                        is VerificationResult.Generic -> {
                            return Failure(AuthTokenError.GenericFailure(failure.genericError))
                        }
                    }
                }
            }

            // 5. Refresh token failed, so attempt to get a brand-new refresh token using the firebase token
            return fallbackGetNewFirebaseRefreshToken()
        }
    }

    public suspend fun fallbackGetNewFirebaseRefreshToken(): Result<AuthTokenError, String> {
        // The delay passed is the one from before this call's increment, so the first fallback
        // passes 0 ms.
        val tokenAsyncDeferred =
            remote.migrateFirebaseToken(retryBackoff.inWholeMilliseconds)

        val token: Result<AuthTokenError, String> = when (tokenAsyncDeferred) {
            is Success -> {
                Success(tokenAsyncDeferred.value.accessToken)
            }
            is Failure -> {
                when (val failure = tokenAsyncDeferred.value) {
                    is AccessTokenMigration.MigrationResult.Generic -> {
                        Failure(AuthTokenError.GenericFailure(failure.error))
                    }
                    is AccessTokenMigration.MigrationResult.NoFirebaseToken -> {
                        Failure(AuthTokenError.NoFirebaseToken(failure.throwable))
                    }
                    is AccessTokenMigration.MigrationResult.RevokedToken -> {
                        Failure(AuthTokenError.RevokedToken(failure.throwable))
                    }
                }
            }
        }

        // Increase the retry duration for future retries
        retryBackoff = when (retryBackoff) {
            // Each fallback call steps the backoff 0 → 1s → 10s → 20s → 30s, then holds at
            // MAX_DELAY. Nothing here resets it after a success.
            ZERO -> SHORT_DELAY
            SHORT_DELAY -> MEDIUM_DELAY
            MEDIUM_DELAY -> LONG_DELAY
            else -> MAX_DELAY
        }

        return token
    }

    /**
     * A token is valid only if at least one minute before it is going to expire
     */
    private val refreshMargin = 1.minutes.inWholeMilliseconds

    public fun isTokenValid(current: AuthTokens): Boolean {
        if (current.invalidated) return false
        val expirationTime = current.creationTime + current.durationSeconds.seconds.inWholeMilliseconds
        // Example: creationTime 1,000,000 ms and durationSeconds 3600 give an expiry of 4,600,000.
        // The token counts as valid only while now is below 4,540,000. Being exactly at the margin
        // counts as invalid.
        return expirationTime - refreshMargin -
                epochSource.epochMillis() > 0L
    }



    private companion object {
        const val INITIAL_ATTEMPT = 0
        val SHORT_DELAY = 1.seconds
        val MEDIUM_DELAY = 10.seconds
        val LONG_DELAY = 20.seconds
        val MAX_DELAY = 30.seconds
    }
}
