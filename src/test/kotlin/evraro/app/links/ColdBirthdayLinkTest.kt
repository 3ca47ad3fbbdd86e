package evraro.app.links

import org.junit.Test

/**
 * The edit-birthday link tapped while the app is closed starts MainActivity with it, in a new task
 * as a notification does: the link is handled once the graph collects, so it opens the birthday
 * screen as in the running app.
 */
class ColdBirthdayLinkTest : LinkAppTest() {
    @Test
    fun editBirthdayLinkStartsOnTheBirthday() {
        openClosed("evraro://edit-birthday") { lines -> lines.any { "Your birthday" in it } && lines.none { "My Friends" in it } }
    }
}
