package evraro.app.settings

import org.junit.Test

/** After CONNECT, the music login's redirect back to the app links the account: settings show it connected. */
class MusicLoginReturnTest : MusicAppTest() {
    @Test
    fun linksTheMusicAccount() {
        connectMusic(expiresIn = 3600)
        // The login waits for the request the tab handed on; the redirect completes it and the account is saved.
        awaitScreen { lines -> lines.any { "DISCONNECT" in it } && lines.any { "Alice" in it } }
    }
}
