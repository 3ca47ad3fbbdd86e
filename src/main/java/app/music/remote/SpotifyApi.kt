/*
 * Declares a Retrofit GET endpoint that sends a Spotify refresh token as a query parameter and
 * returns the wrapped refresh response.
 */
package app.music.remote

import app.music.auth.SpotifyRefreshTokenResponse
import retrofit2.Response as z_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface SpotifyApi {

    @f_2("music/spotify/refresh_token")
    suspend fun refreshToken(
        @t_2("refresh_token") refreshToken: String,
    ): z_2<SpotifyRefreshTokenResponse>

}
