package app.deeplink2

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.parser.DeepLinkParser
import app.phone.api.PhoneTokenSource
import com.evraro.ft.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Links of the app's scheme become routes of its screens (the navigator is driven here as the
 * in-app message action drives it); a link of another scheme is left to the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenFromLinkTest {
    @Test
    fun appLinksOpenTheirScreens() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val scheme = object : PhoneTokenSource {
            override fun getToken() = context.getString(R.string.deeplink_scheme)
        }
        val navigator = DeepLinkNavigatorImpl(DeepLinkConfig(scheme, context), DeepLinkParser())
        val routes = mutableListOf<String>()
        val collector = launch(Dispatchers.Unconfined) {
            navigator.getEvents().collect { routes += (it as NavRoute).getRoute() }
        }
        assertFalse(navigator.handleUri(Uri.parse("https://evraro.app/relationship/requests")))
        assertTrue(navigator.handleUri(Uri.parse("evraro://relationship/requests")))
        assertTrue(navigator.handleUri(Uri.parse("evraro://timeline?tab=fof")))
        assertTrue(navigator.handleUri(Uri.parse("evraro://edit-birthday-visibility")))
        collector.cancel()
        assertEquals(listOf("relationship/requests", "timeline?tab=fof", "settings/birthday_privacy"), routes)
    }
}
