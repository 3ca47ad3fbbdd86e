package evraro.app.settings

import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The music login hands back an access token that has already expired: before reading the account,
 * the app trades the refresh token for a new access token, and settings show the account connected.
 */
class MusicTokenRefreshTest : MusicAppTest() {
    @Test
    fun expiredMusicTokenIsRefreshed() {
        connectMusic(expiresIn = 0)
        awaitScreen { lines -> lines.any { "DISCONNECT" in it } && lines.any { "Alice" in it } }
        assertEquals(2, StubServer.spotifyAccessTokens(me.id).size)
    }
}

/**
 * The music service refuses an access token that has not expired yet: the app trades the refresh
 * token for a new one and sends the request again, and settings show the account connected.
 */
class MusicTokenRevokedTest : MusicAppTest() {
    @Test
    fun revokedMusicTokenIsReplaced() {
        connectMusic(expiresIn = 3600, revoked = true)
        awaitScreen { lines -> lines.any { "DISCONNECT" in it } && lines.any { "Alice" in it } }
        assertEquals(1, StubServer.spotifyAccessTokens(me.id).size)
    }
}
