/*
 * Retrofit suspend calls for a code flow: request a code, check it or cancel it. Each call posts
 * one body to its own path and returns the parsed reply inside a Response, so error statuses come
 * back as values instead of throwing.
 */
package auth2

import auth.model.CancelCodeBody
import auth.model.CancelCodeRemoteResponse
import auth.model.CheckCodeBody
import auth.model.CheckCodeRemoteResponse
import auth.model.RequestCodeBody
import auth.remote.RequestCodeRemoteResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VonageCodeApi {
  
  @POST("vonage/request-code")
  suspend fun requestCode(
    @Body body: RequestCodeBody,
  ): Response<RequestCodeRemoteResponse>

  @POST("vonage/check-code")
  suspend fun checkCode(
    @Body body: CheckCodeBody,
  ): Response<CheckCodeRemoteResponse>

  @POST("vonage/cancel-code")
  suspend fun cancelCode(
    @Body body: CancelCodeBody,
  ): Response<CancelCodeRemoteResponse>
}
