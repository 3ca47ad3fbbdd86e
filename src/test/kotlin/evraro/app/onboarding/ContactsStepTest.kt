/*
 * Before the app starts, this creates Dan's server account, grants the contacts permission and
 * registers a fake address book under the contacts authority. The test signs up through the code
 * and username screens, then reads the contacts step. It checks its text, which button sits beside
 * each name, and the analytics log. PhoneBook answers every query with the same two rows, whatever
 * the URI, projection or selection, and it refuses every write.
 */
package evraro.app.onboarding

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import evraro.app.signin.PhoneOnboardingTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * A new user whose address book holds Dan, on the app, and Eve, not on it, reaches the contacts step:
 * each shows in its section, the name beside the Add or Invite button, and the counts found are
 * tracked once.
 */
class ContactsStepTest : PhoneOnboardingTest() {
    override fun beforeStart() {
        StubServer.createUser(DAN, "dan_m", "Dan Martin")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registering under ContactsContract.AUTHORITY sends the app's contacts queries to
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, AUTHORITY)
    }

    @Test
    fun contactsShowBesideTheirButtons() {
        // Types into the field whatever reachCodeScreen returns.
        typeInField(reachCodeScreen())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
        typeInField("bobsmith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> "text: Eve" in lines }
        val lines = screen()
        // Dan is expected under both his server name and his address-book name. A failure message
        // names the missing text and dumps the whole screen.
        listOf("Contacts on EvraRo", "Dan Martin", "dan_m", "Dan", "Invite contacts", "Eve", EVE).forEach { assertTrue("$it:\n$lines", "text: $it" in lines) }
        // hasAnyAncestor ties each button to the row holding that name, not to any match on the
        // screen.
        compose.onNode(hasText("Add") and hasAnyAncestor(hasText("Dan Martin"))).assertExists()
        compose.onNode(hasText("Invite") and hasAnyAncestor(hasText("Eve"))).assertExists()
        // Analytics events are read from Robolectric's log under the FirebaseAnalytics tag.
        // Exactly one foundFriendsCount event must appear, with count=1 and contactsCount=1 in its
        // message.
        val tracked = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("logEvent foundFriendsCount") }
        assertEquals(1, tracked.size)
        assertTrue(tracked[0], "count=1" in tracked[0] && "contactsCount=1" in tracked[0])
    }

    /** The phone's address book: Dan and Eve, one number each. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each query returns a new cursor holding Dan (id 1) and Eve (id 2).
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                addRow(arrayOf<Any>(1L, "Dan", DAN))
                addRow(arrayOf<Any>(2L, "Eve", EVE))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

private const val DAN = "+33655555555"
private const val EVE = "+33677777777"
