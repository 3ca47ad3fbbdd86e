package evraro.app.links

import org.junit.Test

/** The web form of a username link, on the app's link host, opens that profile in the running app too. */
class WebProfileLinkTest : LinkAppTest() {
    @Test
    fun webUsernameLinkOpensTheProfile() {
        open("https://evraro.app/bob")
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
    }
}
