package evraro.app.camera

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.location.LocationDataSource
import app.location.LocationDataSourceGoogleServices
import evraro.stubserver.StubServer
import java.util.Locale
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The device knows where it is (and, through its geocoder, the place's name: [address]). */
fun CameraAppTest.knowsWhereItIs(address: Address) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    shadowOf(context.getSystemService(LocationManager::class.java)).apply {
        setLocationEnabled(true)
        setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8566; longitude = 2.3522; time = System.currentTimeMillis()
        })
    }
    val source = GlobalContext.get().get<LocationDataSource>() as LocationDataSourceGoogleServices
    val geocoder = LocationDataSourceGoogleServices::class.java.getDeclaredField("geocoder\$delegate")
        .apply { isAccessible = true }.get(source) as Lazy<*>
    shadowOf(geocoder.value as Geocoder).setFromLocation(listOf(address))
}

/**
 * Alice takes the pair, and on the send screen taps her audience badge and picks friends of friends,
 * then the location badge and precise location: the badge names the place, and after SEND the
 * server's post goes to friends of friends from where she is.
 */
class SendOptionsTest : CameraAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        knowsWhereItIs(Address(Locale.FRANCE).apply {
            thoroughfare = "Rue de Rivoli"; locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France"
        })
    }

    @Test
    fun sendsThePairToTheAudienceAndPlaceChosen() {
        takeThePair(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        compose.onNodeWithText("My friends").performClick()
        awaitFrames(PATIENCE_MS) { "text: Friends of friends" in screen() }
        compose.onNodeWithText("Friends of friends").performClick()
        awaitFrames(PATIENCE_MS) { screen().let { "text: Friends of friends" in it && "text: My friends ✓" !in it } }
        compose.onNodeWithText("Location off").performClick()
        awaitFrames(PATIENCE_MS) { "text: Precise location" in screen() }
        compose.onNodeWithText("Precise location").performClick()
        awaitFrames(PATIENCE_MS) { screen().let { lines -> "text: Precise location" !in lines && lines.any { it.startsWith("text: Rue de Rivoli") } } }
        compose.onNodeWithText("SEND").performClick()
        awaitFrames(PATIENCE_MS) {
            startQueuedUpload()
            StubServer.locked { posts.any { it.userId == myId } }
        }
        StubServer.locked {
            val post = posts.single { it.userId == myId }
            check(post.visibility == listOf("friends-of-friends") && post.location == (48.8566 to 2.3522)) { "${post.visibility} ${post.location}" }
        }
    }
}

/** A place with no street, such as a square, is named by its city and country alone. */
class NoStreetPlaceTest : CameraAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        knowsWhereItIs(Address(Locale.FRANCE).apply { locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France" })
    }

    @Test
    fun namesThePlaceByItsCity() {
        takeThePair(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        compose.onNodeWithText("Location off").performClick()
        awaitFrames(PATIENCE_MS) { "text: Precise location" in screen() }
        compose.onNodeWithText("Precise location").performClick()
        awaitFrames(PATIENCE_MS) { screen().any { it.startsWith("text: Paris, France") } }
    }
}
