/*
 * Retrofit call that POSTs a raw body to a caller-given full URL with caller headers, ignoring the
 * response body.
 */
package app.network

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface UploadApi {

    @POST
    suspend fun upload(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<Unit>
}
