package evraro.app.friends

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Alice, with no friend yet, lets the app read her contacts: Dan, in her phone's book but not on
 * the app, shows on the Friends tab with Invite, whose click opens the SMS app on Dan's number.
 */
class InviteContactTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    @Test
    fun invitesContactBySms() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Friends" in lines }
        compose.onNodeWithText("Friends").performClick()
        awaitScreen { lines -> "text: Dan" in lines && "text: Invite" in lines }
        compose.onNodeWithText("Invite").performClick()
        // The started activities hold the app's own launch before the chooser the click opens.
        var chooser: Intent? = null
        compose.waitUntil(PATIENCE_MS) {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: chooser
            chooser != null
        }
        val sms = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("sms:$DAN", sms.data.toString())
    }

    /** The phone's address book: Dan and his number. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection ?: DAN_ROW.keys.toTypedArray()).apply { addRow((projection ?: DAN_ROW.keys.toTypedArray()).map { DAN_ROW[it] }) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

private const val DAN = "+33655555555"
private val DAN_ROW = mapOf<String, Any>(ContactsContract.CommonDataKinds.Phone.CONTACT_ID to 1L, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME to "Dan", ContactsContract.CommonDataKinds.Phone.NUMBER to DAN)
