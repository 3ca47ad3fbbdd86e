/*
 * Retrofit suspend endpoints that search profiles by query text and fetch one profile by user id.
 */
package profile3

import app.jalvitix.model.RemoteGetFriendsResponse
import model.RemoteProfileById

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

// api accessor

interface ProfileApi {
    /**
     * Returning Response means HTTP error statuses come back as unsuccessful responses instead of
     * thrown exceptions.
     */
    @GET("search/profile")
    suspend fun searchProfile(@Query("query") query: String): Response<RemoteGetFriendsResponse>

    @GET("person/profiles/{userId}")
    suspend fun getProfile(@Path("userId") userId: String): Response<RemoteProfileById>
}
