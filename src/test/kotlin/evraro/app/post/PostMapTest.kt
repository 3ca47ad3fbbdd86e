package evraro.app.post

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.location.LocationDataSource
import app.location.LocationDataSourceGoogleServices
import evraro.app.AppTest
import evraro.stubserver.StubServer
import java.util.Locale
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in user who posted taps the place of a friend's post on the timeline: the post's map opens
 * with its marker on the post's location. (A tall screen shows the friend's post below my own.)
 */
@Config(qualifiers = "w400dp-h2000dp")
class PostMapTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        StubServer.post(FRIEND, caption = CAPTION, location = 48.8566 to 2.3522)
        // The device's geocoder names the place (Robolectric's knows none until told).
        val source = GlobalContext.get().get<LocationDataSource>() as LocationDataSourceGoogleServices
        val geocoder = LocationDataSourceGoogleServices::class.java.getDeclaredField("geocoder\$delegate")
            .apply { isAccessible = true }.get(source) as Lazy<*>
        shadowOf(geocoder.value as Geocoder).setFromLocation(listOf(Address(Locale.FRANCE).apply {
            thoroughfare = "Rue de Rivoli"; locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France"
        }))
        signIn(ME)
    }

    @Test
    fun opensTheMapOfAFriendsPost() {
        awaitScreen(20_000) { lines -> lines.any { CAPTION in it } && lines.any { "Paris" in it } }
        compose.onNode(hasClickAction() and hasText("Paris", substring = true)).performClick()
        awaitScreen { lines -> lines.any { "Marker at 48.8566,2.3522" in it } }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
