/*
 * Retrofit suspend calls that each post a different body to the same token path and differ only in
 * body type and return type; the grant_type value the caller passes is what tells the server which
 * body to expect.
 */
package auth2

import auth.model.GetTokenUsingFirebaseBody
import auth.model.PhoneCheckCodeBody
import auth.model.PhoneRequestCodeBody
import auth.model.RefreshTokenBody
import auth.model.RetrieveTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Token endpoint; every variant posts to "token" with the grant type as a query parameter.
 */
interface TokenApi {

  /**
   * Wrapping the result in Response means an HTTP error status returns normally, so callers must
   * check isSuccessful before reading the body.
   */
  @POST("token")
  suspend fun requestToken(
    @Query("grant_type") grantType: String,
    @Body body: RefreshTokenBody
  ): Response<RetrieveTokenResponse>

  @POST("token")
  suspend fun refreshToken(
    @Query("grant_type") grantType: String,
    @Body body: PhoneCheckCodeBody,
  ): Response<RetrieveTokenResponse>

  /**
   * The Unit result leaves only the status and headers to use.
   */
  @POST("token")
  suspend fun requestTokenWithCode(
    @Query("grant_type") grantType: String,
    @Body body: PhoneRequestCodeBody
  ): Response<Unit>

  @POST("token")
  suspend fun requestTokenWithPin(
    @Query("grant_type") grantType: String,
    @Body body: GetTokenUsingFirebaseBody
  ): Response<RetrieveTokenResponse>

}
