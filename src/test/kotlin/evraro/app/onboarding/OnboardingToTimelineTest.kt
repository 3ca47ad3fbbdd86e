package evraro.app.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.app.signin.PhoneOnboardingTest
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A new user signs up, skips the contacts step, allows notifications in the system dialog, gets
 * the first (test) notification, which offers to send it again, and skips on to the timeline.
 */
class OnboardingToTimelineTest : PhoneOnboardingTest() {
    @Test
    fun newUserReachesTimeline() {
        typeInField(reachCodeScreen())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
        typeInField("bobsmith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "Find your friends" in it } }
        compose.onNodeWithText("Skip").performClick()
        awaitTicking { lines -> lines.any { "Turn on notifications" in it } }
        // The screen asks for the permission at once; the user allows it in the system dialog.
        val request = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitTicking { lines -> lines.any { "Send it again" in it } }
        compose.onNodeWithText("Skip").performClick()
        awaitTicking { lines -> lines.any { "My Friends" in it } }
    }
}

/** As [AppTest.awaitScreen], letting the main looper's clock run, as the onboarding waits on it (delay). */
internal fun AppTest.awaitTicking(stepMs: Long = 50, matching: (List<String>) -> Boolean) =
    awaitScreen { lines -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs)); matching(lines) }
