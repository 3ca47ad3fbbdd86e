/*
 * Checks the app's version gate in two steps. With the app installed as 2.0 and the server asking
 * for 2.0, no update dialog appears; once the server asks for 99.0, the dialog shows. Installed2
 * sets the package's version name before the application's own start-up runs. beforeStart seeds
 * the user and the first mandatory version, then signs in before launch.
 */
package evraro.app.gate

import app.settings.repository.SettingsRepository
import evraro.app.AppTest
import evraro.app.TestEvraRoApplication
import evraro.stubserver.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings ask for the installed version (2.0): no update dialog. Then they ask for a newer app
 * than this one: the update dialog shows.
 */
@Config(application = ForcedUpdateTest.Installed2::class)
class ForcedUpdateTest : AppTest() {
    /** The app as installed at version 2.0. */
    class Installed2 : TestEvraRoApplication() {
        override fun onCreate() {
            // This is set before super.onCreate, so start-up code already sees version 2.0.
            shadowOf(packageManager).getInternalMutablePackageInfo(packageName).versionName = "2.0"
            super.onCreate()
        }
    }

    override fun beforeStart() {
        StubServer.createUser(PHONE, "dave", "Dave").birthdate = "1998-06-07T00:00:00Z"
        StubServer.setMandatoryVersion("2.0")
        signIn(PHONE)
    }

    @Test
    fun showsTheUpdateDialog() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        // Waits until the app's settings carry the server's 2.0, so the check below is not made
        // before the settings arrive.
        compose.waitUntil(PATIENCE_MS) { runBlocking { settings.observeEvents().first() }.androidMandatoryVersion == "2.0" }
        assertFalse(screen().any { "Update required" in it })
        StubServer.setMandatoryVersion("99.0")
        runBlocking { settings.downloadPresentationVideo() }
        awaitScreen { lines -> lines.any { "Update required" in it } }
    }
}

private const val PHONE = "+33633334444"
