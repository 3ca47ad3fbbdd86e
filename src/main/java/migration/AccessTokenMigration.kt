/*
 * Exchanges a Firebase token from the injected provider for the app's AuthTokens through the
 * Koin-injected AuthRepository, reporting failures as MigrationResult values. Both public entry
 * points take the same mutex before calling performMigration, so only one fetch-and-exchange runs
 * at a time. migrateFirebaseToken always attempts the exchange, optionally after a delay, while
 * migrateFirebaseTokenIfNeeded first asks the repository for tokens and returns them without
 * exchanging when present.
 */
package migration

import app.auth.repository.AuthRepository
import app.auth.token.AuthTokenResult
import app.error.ClientError
import firebase.FirebaseTokenProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.verification.AuthTokens

/**
 * Exchanges the Firebase auth token of the signed-in user for the app's own auth tokens.
 *
 * Migrations run one at a time, guarded by a mutex.
 */
class AccessTokenMigration(
    private val firebaseTokenSource: FirebaseTokenProvider,
) : KoinComponent {

    /**
     * Mutex is not reentrant, so performMigration must never lock it again or the caller would
     * suspend forever.
     */
    private val mutex = Mutex()
    private val tokenApi: AuthRepository by inject()

    suspend fun migrateFirebaseToken(
        delayMillis: Long?
    ): Result<MigrationResult, AuthTokens> = mutex.withLock {

        // Add an artificial delay before attempting the migration
        val delayMs = if (delayMillis == 0L) null else delayMillis
        // Both null and 0 skip the delay, so a 0 passed in never suspends.
        delayMs?.let { delay(it) }

        performMigration()
    }

    suspend fun migrateFirebaseTokenIfNeeded(): Result<MigrationResult, AuthTokens> = mutex.withLock {

        val authTokens = tokenApi.getFirebaseToken()

        // A non-null value short-circuits the migration and becomes the success result.
        if (authTokens != null) {
            return@withLock Success(authTokens)
        }

        performMigration()
    }

    private suspend fun performMigration():
            Result<MigrationResult, AuthTokens> {

        // EmptyToken and NoUser both become NoFirebaseToken and differ only in the message of
        // their Throwable.
        val firebaseToken =
            when (val result = firebaseTokenSource.fetchFirebaseToken()) {
                is Success -> result.value
                is Failure -> return Failure(
                    when (val value = result.value) {
                        is AuthTokenResult.EmptyToken ->
                            MigrationResult.NoFirebaseToken(Throwable("EmptyToken"))
                        is AuthTokenResult.GenericError ->
                            MigrationResult.Generic(value.error)
                        is AuthTokenResult.NoUser ->
                            MigrationResult.NoFirebaseToken(Throwable("NoUser"))
                        is AuthTokenResult.RevokedToken ->
                            MigrationResult.RevokedToken(value.throwable)
                    }
                )
            }

        // Any exchange failure is wrapped as Generic carrying the repository's ClientError.
        return when (val result = tokenApi.obtainAuthTokenUsingFirebase(firebaseToken)) {
            is Success -> Success(result.value)
            is Failure -> Failure(
                MigrationResult.Generic(result.value)
            )
        }
    }

    sealed interface MigrationResult {

        data class Generic(val error: ClientError) : MigrationResult

        data class RevokedToken(val throwable: Throwable) : MigrationResult

        data class NoFirebaseToken(val throwable: Throwable) : MigrationResult
    }
}
