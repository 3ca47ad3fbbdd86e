package evraro.app.friends

import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.onboarding.awaitTicking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Alice refuses the app her contacts for good: "Search contacts" on the Suggestions tab then shows
 * the dialog that explains it, whose Settings opens the app's page in the system settings.
 */
class ContactsPermissionDeniedTest : FriendsScreenAppTest() {
    @Test
    fun deniedShowsSettingsDialog() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Search contacts" in lines }
        compose.onNode(hasClickAction() and hasText("Search contacts")).performClick()
        val activity = shadowOf(compose.activity)
        awaitTicking { activity.lastRequestedPermission != null }
        val request = activity.lastRequestedPermission
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        awaitScreen { lines -> "text: Contacts access needed" in lines && "clickable: Settings" in lines }
        compose.onNodeWithText("Settings").performClick()
        awaitFrames(PATIENCE_MS) { activity.peekNextStartedActivityForResult() != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, activity.nextStartedActivityForResult.intent.action)
    }
}
