package evraro.app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import evraro.app.hasLabel
import evraro.stubserver.StubServer
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Opens my profile's picture dialog from the edit screen's header, my initial while I have no picture. */
private fun EditProfileAppTest.openPictureDialog() {
    openEditProfile()
    compose.onNode(hasClickAction() and hasText("Set profile picture")).performClick()
    awaitScreen { lines -> "text: Pick from gallery" in lines }
}

/** Alice picks a picture from the gallery, saves the crop, and the server holds her new picture. */
class ProfilePictureTest : EditProfileAppTest() {
    @Test
    fun uploadsPickedPicture() {
        openPictureDialog()
        compose.onNodeWithText("Pick from gallery").performClick()
        val picked = File(compose.activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The cropper opens over the edit screen, whose bottom bar has its own Save.
        awaitScreen { lines -> lines.count { it == "text: Save" } == 2 }
        compose.onAllNodes(hasClickAction() and hasText("Save")).onLast().performClick()
        compose.waitUntil(PATIENCE_MS) { me.profilePicture != null }
    }
}

/** Alice deletes her profile picture from the same dialog: the server holds none. */
class DeleteProfilePictureTest : EditProfileAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.setProfilePicture(me.id)
    }

    /** Clicks the unlabelled button (pictures have none) that [pick] chooses by its place on the screen. */
    private fun clickUnlabelled(pick: (List<Rect>) -> Rect) {
        val nodes = compose.onAllNodes(hasClickAction() and !hasLabel)
        val bounds = nodes.fetchSemanticsNodes().map { it.boundsInRoot }
        nodes[bounds.indexOf(pick(bounds))].performClick()
    }

    @Test
    fun deletesPicture() {
        // The timeline's avatar, now my picture, at the top bar's end.
        awaitScreen { lines -> "clickable: My Friends" in lines }
        clickUnlabelled { all -> all.maxBy { it.right - it.top } }
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // The header over my picture (holding my name, which shares the profile) opens the edit screen.
        // Its middle is the name's own button: the header's click is sent to the header itself.
        compose.onNode(hasClickAction() and hasAnyDescendant(hasText("Alice") and hasClickAction()))
            .performSemanticsAction(SemanticsActions.OnClick)
        awaitScreen { lines -> lines.any { "Edit profile" in it } }
        // The camera button at the foot of my picture, which fills the screen: the only unlabelled one in sight.
        clickUnlabelled { all -> all.first { it.width > 0f } }
        awaitScreen { lines -> "text: Delete photo" in lines }
        compose.onNodeWithText("Delete photo").performClick()
        compose.waitUntil(PATIENCE_MS) { me.profilePicture == null }
    }
}
