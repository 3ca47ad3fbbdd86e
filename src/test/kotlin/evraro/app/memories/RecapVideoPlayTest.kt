package evraro.app.memories

import org.junit.Test

/** The video tab plays the made recap: its player reports playing. */
class RecapVideoPlayTest : RecapVideoAppTest() {
    @Test
    fun playsRecap() = openRecap()
}
