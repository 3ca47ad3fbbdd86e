package evraro.app

import evraro.stubserver.StubServer
import org.junit.Test

/** A new user, with no session on the device, lands on the onboarding's first screen. */
class NewUserStartTest : AppTest() {
    @Test
    fun showsOnboarding() {
        awaitScreen { lines -> lines.any { ONBOARDING_FIRST_SCREEN in it } }
    }
}

/** A user signed in on the device lands on the timeline, whose tabs start with their friends' posts. */
class SignedInStartTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        signIn(PHONE)
    }

    @Test
    fun showsTimeline() {
        awaitScreen { lines -> lines.any { TIMELINE in it } }
    }
}

private const val PHONE = "+33612345678"
private const val ONBOARDING_FIRST_SCREEN = "Once a day, at a random time"
private const val TIMELINE = "My Friends"
