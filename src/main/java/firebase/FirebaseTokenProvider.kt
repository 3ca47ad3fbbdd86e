package firebase

import app.auth.token.AuthTokenResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.time.EpochSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import kotlinx.coroutines.tasks.await

/**
 * The Firebase ID token of the signed-in user. [getToken] reuses the last token while it is fresh;
 * [fetchFirebaseToken] always asks Firebase for a new one.
 */
class FirebaseTokenProvider(private val epochSource: EpochSource) {
    private var cached: Pair<String, Long>? = null

    suspend fun getToken(): Result<AuthTokenResult, String> {
        val (token, fetchedAt) = cached ?: return fetchFirebaseToken()
        return if (epochSource.epochMillis() - fetchedAt < TOKEN_LIFETIME_MS) Success(token) else fetchFirebaseToken()
    }

    suspend fun fetchFirebaseToken(): Result<AuthTokenResult, String> {
        val user = FirebaseAuth.getInstance().currentUser
            ?: return Failure(AuthTokenResult.NoUser(Throwable("no Firebase user")))
        return try {
            val token = user.getIdToken(true).await().token
            if (token.isNullOrEmpty()) {
                Failure(AuthTokenResult.EmptyToken(Throwable("empty Firebase token")))
            } else {
                cached = token to epochSource.epochMillis()
                Success(token)
            }
        } catch (e: FirebaseAuthException) {
            Failure(AuthTokenResult.RevokedToken(e))
        } catch (e: Exception) {
            Failure(AuthTokenResult.GenericError(ClientError.UnexpectedError(e)))
        }
    }

    private companion object {
        /** Firebase ID tokens last an hour; a fresh one is asked five minutes before. */
        const val TOKEN_LIFETIME_MS = 55 * 60 * 1000L
    }
}
