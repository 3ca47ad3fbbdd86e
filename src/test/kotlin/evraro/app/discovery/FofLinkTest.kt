package evraro.app.discovery

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/**
 * The fof link, handed to the running app, opens the timeline on its friends-of-friends page (the
 * Discovery tab shows it without the feature flag that picks it by default).
 */
class FofLinkTest : FofAppTest(fofFeed = false, effectContext = StandardTestDispatcher()) {
    @Test
    fun opensFofPage() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("evraro://fof"))
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, intent) }
        awaitScreen { lines -> "text: carol" in lines && lines.any { CAPTION in it } }
    }
}
