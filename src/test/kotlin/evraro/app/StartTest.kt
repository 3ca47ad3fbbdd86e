package evraro.app

import org.junit.Test

/** A new user, with no session on the device, lands on the onboarding's first screen. */
class NewUserStartTest : AppTest() {
    @Test
    fun showsOnboarding() {
        awaitScreen { lines -> lines.any { ONBOARDING_FIRST_SCREEN in it } }
    }
}

private const val ONBOARDING_FIRST_SCREEN = "Once a day, at a random time"
