package app.memories.network

import app.memories.remote.RemoteGetMemoriesResponse as RemoteMemoriesResponse
import app.memories.remote.RemoteVideoMemory
import app.memories.remote.RemoteGetMemoriesVideosResponse as RemoteVideosResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Memories feed and memory video endpoints. */
interface MemoriesApi {

    /**
     * Both paging values go out as query strings, so callers format them before calling; a null
     * value is left out of the query.
     */
    @GET("feeds/memories")
    suspend fun listMemories(
        @Query("from") from: String?,
        @Query("limit") limit: String?,
    ): Response<RemoteMemoriesResponse>

    @DELETE("feeds/memories/{id}")
    suspend fun deleteMemory(@Path("id") id: String): Response<Unit>

    /**
     * Fetching one video is a POST, unlike the GET used to list them.
     */
    @POST("feeds/memories/video/{videoId}")
    suspend fun getVideo(@Path("videoId") videoId: String): Response<RemoteVideoMemory>

    /**
     * The trailing slash is part of the request path.
     */
    @GET("feeds/memories/videos/")
    suspend fun listVideos(): Response<RemoteVideosResponse>

    @DELETE("feeds/memories/videos/{videoId}")
    suspend fun deleteVideo(@Path("videoId") videoId: String): Response<Unit>
}
