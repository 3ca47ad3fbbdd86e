package evraro.app.links

import org.junit.Test

/** A running app handed Bob's profile link shows Bob's profile. */
class ProfileLinkTest : LinkAppTest() {
    @Test
    fun profileLinkOpensTheProfile() {
        open("evraro://profile/bob")
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
    }
}
