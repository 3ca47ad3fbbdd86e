/*
 * Declares the Retrofit suspend endpoints for reporting posts and profiles and for listing, adding
 * and removing blocked users. Each call returns the raw Response, so callers check the status and
 * read any body themselves.
 */
package app.moderation.datasource

import app.moderation.model.RemoteGetBlockedUsers
import app.moderation.model.ReportPostRequest
import app.moderation.model.ReportProfileRequest
import app.moderation.model.RequestBlockUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ModerationApi {

    @POST("moderation/reports/post")
    suspend fun reportPost(@Body request: ReportPostRequest): Response<Unit>

    @POST("moderation/reports/profile")
    suspend fun reportProfile(@Body request: ReportProfileRequest): Response<Unit>

    /**
     * The cursor is sent as the page query parameter. Retrofit omits a null query value, so null
     * requests the list without a page.
     */
    @GET(value = "moderation/block-users")
    suspend fun getBlockedUsers(@Query(value = "page") cursor: String?): Response<RemoteGetBlockedUsers>

    @POST(value = "moderation/block-users")
    suspend fun blockUser(@Body request: RequestBlockUser): Response<Unit>

    @DELETE(value = "moderation/block-users/{blockedUserId}")
    suspend fun unblockUser(@Path(value = "blockedUserId") userId: String): Response<Unit>
}
