package evraro.app.onboarding

import com.google.firebase.auth.FirebaseAuth
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertNull
import org.junit.Test

/** A user whose account was last signed in on another device is logged out at start, back to the onboarding. */
class OtherDeviceLogoutTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.addDevice(PHONE, "another-phone")
        signIn(PHONE)
    }

    @Test
    fun logsOut() {
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}

private const val PHONE = "+33612345678"
