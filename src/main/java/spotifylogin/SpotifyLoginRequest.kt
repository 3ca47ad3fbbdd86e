/*
 * Pairs a login request id with a CompletableDeferred that is completed with either an AuthFailure
 * or SpotifyLoginTokens.
 */
package spotifylogin

import app.auth.AuthFailure
import app.auth.SpotifyLoginTokens
import app.common.util.Result
import kotlinx.coroutines.CompletableDeferred

data class SpotifyLoginRequest(
    val id: String,
    val result: CompletableDeferred<Result<AuthFailure, SpotifyLoginTokens>>
) {
    // Requests are equal when their ids match; the pending result is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and any other class.
        if (javaClass != other?.javaClass) return false

        other as SpotifyLoginRequest

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes only id to stay consistent with equals, so a request works as a set or map key
     * whether or not its result is complete.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
