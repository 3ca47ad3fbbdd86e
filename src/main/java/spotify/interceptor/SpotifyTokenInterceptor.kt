/*
 * Attaches a token from BearerAccessTokenDataSource to each OkHttp request and retries when the
 * server answers 401 or 403. The blocking intercept entry runs the suspending retry loop under
 * runBlocking. The loop gets a token, mapping AuthError to ClientError, adds the header and
 * proceeds. A failure raised inside the loop leaves as a ClientErrorException, either unchanged or
 * built by errorMapper.
 */
package spotify.interceptor

import authresult.AuthError
import app.error.ClientError
import app.error.GenericErrorThrowableWrapper as ClientErrorException
import strings.readString
import kotlinx.coroutines.runBlocking
import app.error.ErrorMapper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success

class SpotifyTokenInterceptor(
   private val bearerSource: BearerAccessTokenDataSource,
   private val errorMapper: ErrorMapper,
) : Interceptor {

   /**
    * Counts attempts, not retries: calls with currentTry 0, 1 and 2 proceed, and the call made
    * with 3 throws RetryLimit.
    */
   private val maxRetries = 3

   private suspend fun getIdToken(): Result<ClientError, String> =
      when (val result = bearerSource.getIdToken()) {
         is Success -> Success(result.value)
         is Failure -> Failure(
            when (val error = result.value) {
               is AuthError.GenericError -> error.error
               is AuthError.NoAccessToken -> ClientError.Unexpected(
                  Throwable(
                     readString(-198444232262680L), error.throwable
                  )
               )
               is AuthError.RefreshTokenRevoked -> ClientError.Unexpected(
                  Throwable(
                     readString(-198027620434968L), error.throwable
                  )
               )
            }
         )
      }

   private tailrec suspend fun intercept(
      chain: Interceptor.Chain,
      request: Request,
      currentTry: Int,
   ): Response {
      if (currentTry >= maxRetries) throw ClientErrorException(
         ClientError.RetryLimit(cause = null)
      )

      return try {
         // A token failure aborts the request; the catch below rethrows it unchanged because it is
         // already a ClientErrorException.
         val idToken = when (val idTokenResult = getIdToken()) {
            is Success -> idTokenResult.value
            is Failure -> throw ClientErrorException(idTokenResult.value)
         }

         // Builds from the original request on each try, so a retry does not stack a second
         // header; the token is appended to the second readString value.
         val newRequest = request.newBuilder()
            .addHeader(
               readString(-199002578011160L),
               readString(-198959628338200L) + idToken
            )
            .build()

         val response = chain.proceed(newRequest)

         if (response.code != 401 && response.code != 403) return response
         // Closed before retrying so the rejected response's body and connection are released.
         response.close()

         // Rejected token: mark it invalid and retry with a fresh one
         bearerSource.tokenApi.fetchUser()
         intercept(chain, request, currentTry + 1)
      } catch (e: Throwable) {
         // Any other exception, such as an IOException from proceed, is converted by errorMapper.
         throw if (e is ClientErrorException) e else ClientErrorException(
            errorMapper.map(e)
         )
      }
   }

   override fun intercept(chain: Interceptor.Chain): Response {
      val request = chain.request()

      // Blocks the calling OkHttp thread until the token lookup, any refresh and all attempts
      // finish.
      return runBlocking { intercept(chain, request, 0) }
   }
}
