/*
 * Tests how the app displays In-App Messaging campaigns. A user with one post is signed in, and
 * modal messages are handed straight to the display component that Koin provides. A message with
 * no image must leave the timeline unchanged. A message whose image is that post's picture slides
 * in a sheet, and its Choose button follows the message's action link to the birthday visibility
 * screen.
 */
package evraro.app.push

import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.inappmessaging.InAppMessageDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * A campaign message handed to the display component the app gave In-App Messaging shows over the
 * timeline, and its button opens the app's link; a message without an image shows nothing.
 */
class InAppMessageTest : AppTest() {
    /**
     * The primary picture URL of the post created in beforeStart, used as the message's image.
     */
    private lateinit var imageUrl: String

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        imageUrl = StubServer.post(ME).primary.url
        signIn(ME)
    }

    @Test
    fun campaignMessageOpensItsLink() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        // Without an image the message must not appear; the check runs straight after show's idle
        // wait, with no polling.
        show(null)
        assertFalse(screen().any { "Birthdays are here" in it })

        show(imageUrl)
        val button = compose.onNodeWithText("Choose")
        compose.waitUntil(PATIENCE_MS) { button.performScrollTo().isDisplayed() } // the sheet has slid in
        button.performClick()
        awaitScreen { lines -> lines.any { "Who can see your birthday?" in it } }
    }

    private fun show(image: String?) {
        val message = ModalMessage(
            Text("Birthdays are here"), Text("Pick who sees yours"), image?.let(::ImageData),
            Action(Button(Text("Choose")), "evraro://edit-birthday-visibility"), emptyMap(),
        )
        val display = GlobalContext.get().get<InAppMessageDisplay>()
        // The message is displayed on the UI thread; waitForIdle then lets composition settle
        // before the caller reads the screen.
        compose.runOnUiThread { display.displayMessage(message, NoCallbacks) }
        compose.waitForIdle()
    }

    /**
     * Ignores impressions, clicks and dismissals, since the test checks only what the screen
     * shows.
     */
    private object NoCallbacks : FirebaseInAppMessagingDisplayCallbacks {
        override fun recordImpression() {}
        override fun recordClick(action: Action?) {}
        override fun recordDismiss(reason: FirebaseInAppMessagingDisplayCallbacks.DismissReason?) {}
    }
}

