/*
 * Retrofit endpoints for a user's posts under content/posts: creating a post, deleting by id or
 * without one, and patching visibility or a caption. Each call suspends and returns the raw
 * Retrofit Response, so callers inspect the status and body themselves.
 */
package ah

import retrofit2.Response as ApiResponse
import app.post.remote.MyPostCaptionRequestBody
import app.post.remote.MyPostResponse
import app.post.remote.MyPostVisibilityRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface PostApi {

    /**
     * Takes no id or body, so the request targets the content/posts collection itself.
     */
    @DELETE("content/posts")
    suspend fun deletePosts(): ApiResponse<Unit>

    @POST("content/posts")
    suspend fun createPost(@Body postBody: PostBody): ApiResponse<MyPostResponse>

    @DELETE("content/posts/{postId}")
    suspend fun deletePost(@Path("postId") postId: String): ApiResponse<Unit>

    @PATCH("content/posts/visibility")
    suspend fun updateVisibility(@Body requestBody: MyPostVisibilityRequestBody): ApiResponse<Unit>

    @PATCH("content/posts/caption/{postId}")
    suspend fun updateCaption(
        @Path("postId") postId: String,
        @Body requestBody: MyPostCaptionRequestBody
    ): ApiResponse<Unit>
}
