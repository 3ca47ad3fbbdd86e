package evraro.app.settings

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

/** A user moves their time zone from the settings, confirms, and the server keeps the new region. */
class TimezoneTest : SettingsAppTest() {
    @Test
    fun changesTheRegion() {
        openSettings()
        pickAmericas()
        awaitScreen { lines -> lines.any { "Change to Americas" in it } }
        compose.onNodeWithText("Change to Americas").performClick()
        compose.waitUntil(PATIENCE_MS) { me.region == "us-central" }
    }
}

/** A user who already changed their time zone today is told so on Save, and the server keeps their region. */
class TimezoneSameDayTest : SettingsAppTest() {
    override fun beforeStart() {
        me.regionChangedOn = LocalDate.now(ZoneOffset.UTC)
        super.beforeStart()
    }

    @Test
    fun refusesASecondChange() {
        openSettings()
        pickAmericas()
        awaitScreen { lines -> lines.any { "You can change your time zone once a day." in it } }
        assertEquals("europe-west", me.region)
    }
}

private fun SettingsAppTest.pickAmericas() {
    compose.onNodeWithText("Time zone").performScrollTo().performClick()
    awaitScreen { lines -> lines.any { "Americas" in it } }
    compose.onNodeWithText("Americas").performClick()
    compose.onNodeWithText("Save").performClick()
}
