/*
 * Declares Retrofit suspend endpoints relative to the client's base URL; each returns the raw
 * Response, so callers check status and body themselves.
 */
package app.spotify.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import spotify.model.SpotifyCurrentPlayingTrackResponse
import spotify.model.SpotifySearchResponse
import spotify.model.SpotifyUserMeApiModel

interface SpotifyApi {
    @GET("me/player/currently-playing")
    suspend fun currentlyPlaying(
        @Query("additional_types") type: String
    ): Response<SpotifyCurrentPlayingTrackResponse>

    /**
     * limit is sent as given, with no range check here.
     */
    @GET("search")
    suspend fun search(
        @Query(value = "q") query: String,
        @Query(value = "type") type: String,
        @Query(value = "limit") limit: Int,
    ): Response<SpotifySearchResponse>

    @GET("me")
    suspend fun currentUser(): Response<SpotifyUserMeApiModel>
}
