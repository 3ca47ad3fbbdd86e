package evraro.app.links

import org.junit.Test

/** A running app handed the bare memories link (no tab) opens the memories screen on its first tab, the calendar. */
class MemoriesLinkTest : LinkAppTest() {
    @Test
    fun memoriesLinkOpensTheCalendar() {
        open("evraro://memories")
        awaitScreen { lines -> "text: Memories" in lines && lines.none { "My Friends" in it } }
    }
}
