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
import evraro.app.AppTest
import evraro.app.hasLabel
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Opens my profile's picture dialog: the edit screen's header picture (my initial while I have none). */
fun AppTest.openPictureDialog(avatar: String) {
    awaitScreen { lines -> "clickable: A" in lines }
    compose.onNode(hasClickAction() and hasText("A")).performClick()
    awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
    compose.onNode(hasClickAction() and hasText("A")).performClick()
    awaitScreen { lines -> lines.any { "Edit profile" in it } }
    compose.onAllNodes(hasClickAction() and hasText(avatar)).onLast().performClick()
    awaitScreen { lines -> "text: Pick from gallery" in lines }
}

/** Alice picks a picture from the gallery, saves the crop, and the server holds her new picture. */
class ProfilePictureTest : AppTest() {
    private lateinit var me: Person

    override fun beforeStart() {
        me = StubServer.createUser(ALICE, "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" }
        signIn(ALICE)
    }

    @Test
    fun uploadsPickedPicture() {
        openPictureDialog("A")
        compose.onNodeWithText("Pick from gallery").performClick()
        val picked = File(compose.activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The cropper opens over the edit screen, whose bottom bar has its own Save.
        awaitScreen { lines -> lines.count { it == "text: Save" } == 2 }
        compose.onAllNodes(hasClickAction() and hasText("Save")).onLast().performClick()
        compose.waitUntil(10_000) { me.profilePicture != null }
    }
}

private const val ALICE = "+33612345678"
