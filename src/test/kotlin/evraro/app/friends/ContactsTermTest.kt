package evraro.app.friends

import android.Manifest
import android.provider.ContactsContract
import evraro.stubserver.StubServer
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Alice, who lets the app read her contacts, opens the friends screen: the server's contacts term
 * follows the permission, as the contacts scan of the sign-up sets it.
 */
class ContactsTermTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(InviteContactTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    @Test
    fun setsContactsTerm() {
        openFriendsScreen()
        compose.waitUntil(PATIENCE_MS) { StubServer.term(ME, "contacts") == "ACCEPTED" }
    }
}
