package evraro.app

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's start command: starts MainActivity under Robolectric as far as the start compiles and
 * prints how far it got. EvraRoApplication (which starts Koin) is not in the build yet, so the
 * platform's Application stands in for it until the start issue brings it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartApp {
    @Test
    fun start() {
        val started = runCatching { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
        println(started.fold({ "EvraRo started: $it" }, { "EvraRo stopped at start: $it" }))
    }
}
