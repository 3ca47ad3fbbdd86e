/*
 * Supplies an access token for outgoing requests, refreshing it through the remote source when the
 * stored token is invalidated or within refreshMargin of expiry. getIdToken reads the stored token
 * without locking, then reads it again inside the mutex, so callers that waited can see a token
 * another caller just stored and skip a second refresh. A successful refresh writes the new token
 * back stamped with the clock's time.
 */
package spotify.interceptor

import authresult.AuthError
import app.time.EpochSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import music.local.model.LocalSpotifyToken
import app.music.auth2.MusicTokenResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import music2.MemoriesRemoteSource
import app.user.repository2.UserRepository
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class BearerAccessTokenDataSource(
   private val clock: EpochSource,
) : KoinComponent {

   private val authApi: MemoriesRemoteSource by inject()

   val tokenApi: UserRepository by inject()

   // Tokens are treated as expired this long before their actual expiry
   private val refreshMargin: Long =
      1.minutes.inWholeMilliseconds

   /**
    * Serializes refreshes among coroutines that share this instance; the check before locking
    * keeps the fresh-token path free of locking.
    */
   private val mutex = Mutex()

   suspend fun getIdToken(): Result<AuthError, String> {
      val authTokens =
         tokenApi.getLocalSpotifyToken()
            ?: return Failure(AuthError.NoAccessToken(Throwable("no authTokens in getIdToken")))

      // Only skip refresh if we are plenty fresh and we KNOW database is valid
      if (needsRefresh(authTokens)) {
         return Success(authTokens.accessToken)
      }

      // Check the db again if there were locks and a new tokens got set
      return mutex.withLock {
         // Falls back to the first read if the store returns null while this caller waited for the
         // lock.
         val existingTokens = tokenApi.getLocalSpotifyToken() ?: authTokens
         if (needsRefresh(existingTokens)) {
            return@withLock Success(existingTokens.accessToken)
         }

         val result = authApi.fetchMemories(
            accessToken = authTokens.refreshToken
         )

         when (result) {
            is Success -> {
               // Clears invalidated and restamps creationTime, so needsRefresh measures the new
               // lifetime from now.
               tokenApi.updateUser(
                  existingTokens.copy(
                     invalidated = false,
                     accessToken = result.value.accessToken,
                     expiresInSeconds = result.value.expiresIn,
                     creationTime = clock.epochMillis(),
                  )
               )
               Success(value = result.value.accessToken)
            }
            is Failure -> when (val error = result.value) {
               is MusicTokenResult.Generic ->
                  Failure(value = AuthError.GenericError(error.error))
               is MusicTokenResult.RefreshTokenRevoked -> {
                  tokenApi.clearCache()
                  Failure(value = AuthError.RefreshTokenRevoked(error.throwable))
               }
            }
         }
      }
   }

   /**
    * Returns true while the token may still be used. It returns false once it is invalidated or
    * fewer than refreshMargin ms remain. Example: creationTime 1,000,000, expiresInSeconds 3600
    * and a margin of 60,000 give a cutoff of 4,540,000, so it returns true at 4,500,000 and false
    * at 4,550,000.
    */
   fun needsRefresh(current: LocalSpotifyToken): Boolean {
      if (current.invalidated) return false

      val tokenLifetime = current.expiresInSeconds.seconds.inWholeMilliseconds
      val expiry = current.creationTime + tokenLifetime - refreshMargin
      return expiry - clock.epochMillis() > 0
   }
}
