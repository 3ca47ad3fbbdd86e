package evraro.app.post

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.location.LocationDataSource
import app.location.LocationDataSourceGoogleServices
import java.util.Locale
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user who posted taps the place of a friend's post on the timeline: the post's map opens
 * with its marker on the post's location.
 */
class PostMapTest : PostPlaceAppTest() {
    @Test
    fun opensTheMapOfAFriendsPost() {
        awaitScreen { lines -> lines.any { CAPTION in it } && lines.any { "Paris" in it } }
        compose.onNode(hasClickAction() and hasText("Paris", substring = true)).performClick()
        awaitScreen { lines -> lines.any { "Marker at 48.8566,2.3522" in it } }
    }
}

/** The same from the friend's post's screen: its place opens the map. */
class PostScreenMapTest : PostPlaceAppTest() {
    @Test
    fun opensTheMapFromThePostScreen() {
        openFriendsPost()
        awaitScreen { lines -> "text: bob's EvraRo" in lines && lines.any { "Paris" in it } }
        compose.onNode(hasClickAction() and hasText("Paris", substring = true)).performClick()
        awaitScreen { lines -> lines.any { "Marker at 48.8566,2.3522" in it } }
    }
}

/** On the friend's profile, his post of the day is headed by its approximate place, not its street. */
class ProfilePostPlaceTest : PostPlaceAppTest() {
    @Test
    fun headsTheProfilesPostWithItsApproximatePlace() {
        awaitScreen { lines -> "text: bob" in lines }
        compose.onNode(hasClickAction() and hasText("bob")).performClick()
        awaitScreen { lines -> lines.any { it.startsWith("text: Ile-de-France, France") } }
    }
}

/** A friend's post taken in Paris, whose name the device's geocoder gives. */
abstract class PostPlaceAppTest : FriendPostAppTest() {
    override val friendPostLocation = 48.8566 to 2.3522

    override fun beforeStart() {
        super.beforeStart()
        // The device's geocoder names the place (Robolectric's knows none until told).
        val source = GlobalContext.get().get<LocationDataSource>() as LocationDataSourceGoogleServices
        val geocoder = LocationDataSourceGoogleServices::class.java.getDeclaredField("geocoder\$delegate")
            .apply { isAccessible = true }.get(source) as Lazy<*>
        shadowOf(geocoder.value as Geocoder).setFromLocation(listOf(Address(Locale.FRANCE).apply {
            thoroughfare = "Rue de Rivoli"; locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France"
        }))
    }
}
