package evraro.app.gate

import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Test

/** The settings ask for a newer app than this one: the start shows the update dialog. */
class ForcedUpdateTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "dave", "Dave").birthdate = "1998-06-07T00:00:00Z"
        StubServer.setMandatoryVersion("99.0")
        signIn(PHONE)
    }

    @Test
    fun showsTheUpdateDialog() {
        awaitScreen { lines -> lines.any { "Update required" in it } }
    }
}

private const val PHONE = "+33633334444"
