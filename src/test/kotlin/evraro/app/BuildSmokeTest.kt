/*
 * Checks under Robolectric, with a plain Application, that a project composable draws in a bare
 * activity: the test builds and resumes the activity, sets its content, then finds the node by its
 * content description.
 */
package evraro.app

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import app.map.postmap.MyLocationContent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {

    /**
     * An empty rule launches no activity of its own, so it searches the composition of the
     * activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun projectComposableDrawsItsResourceInAnActivity() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyLocationContent() }
        compose.onNodeWithContentDescription("My location").assertExists()
    }
}
