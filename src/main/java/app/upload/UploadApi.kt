/*
 * Retrofit endpoints that request signed upload URLs for a given MIME type; the posts endpoint
 * returns several URLs in one response.
 */
package app.upload

import app.callabex.model.GetMultipleSignedUploadUrlResponse
import app.callabex.model.GetSingleSignedUploadUrlResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface UploadApi {
    @GET("content/posts/upload-url")
    suspend fun getPostUploadUrl(
        @Query("mimeType") mimeType: String,
    ): Response<GetMultipleSignedUploadUrlResponse>

    /**
     * Unlike getPostUploadUrl, this endpoint returns a single signed URL.
     */
    @GET("person/realmojis/upload-url")
    suspend fun getZensadexUploadUrl(
        @Query("mimeType") mimeType: String,
    ): Response<GetSingleSignedUploadUrlResponse>
}
