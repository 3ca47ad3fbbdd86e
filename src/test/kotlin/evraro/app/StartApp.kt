package evraro.app

import org.junit.Test

/**
 * The README's start command: the stand-in server and the app start as in the tests, and the
 * first screen's texts, content descriptions and clickable labels are printed.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        runCatching { awaitScreen { it.isNotEmpty() } }
        println("First screen of EvraRo:")
        screen().forEach { println("  $it") }
    }
}
