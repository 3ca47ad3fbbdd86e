package evraro.app.links

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import evraro.app.MainActivity
import org.junit.Test

/**
 * The edit-birthday link tapped while the app is closed starts MainActivity with it, in a new task
 * as a notification does: the link is handled once the graph collects, so it opens the birthday
 * screen as in the running app.
 */
class ColdBirthdayLinkTest : LinkAppTest() {
    @Test
    fun editBirthdayLinkStartsOnTheBirthday() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("evraro://edit-birthday"), compose.activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        ActivityScenario.launch<MainActivity>(link).use {
            awaitScreen(20_000) { lines -> lines.any { "Your birthday" in it } && lines.none { "My Friends" in it } }
        }
    }
}
