package evraro.app

import evraro.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's start command: the stand-in server starts on the settings' address, EvraRoApplication
 * starts Koin, then MainActivity starts under Robolectric; prints how far it got.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEvraRoApplication::class)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        val started = runCatching { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
        println(started.fold({ "EvraRo started: $it" }, { "EvraRo stopped at start: $it" }))
    }
}
