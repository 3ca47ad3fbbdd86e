package postlocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.entities.Location
import app.location.LocationDataSource
import app.ui.model.PostLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * The place name of a post's location, looked up once per post; empty while it is looked up, when
 * the post has no location or when no name is found.
 */
@Composable
fun rememberLocationName(postId: String, location: PostLocation?): String {
    val locationSource = koinInject<LocationDataSource>()
    val name by produceState("", postId, location) {
        value = location?.let {
            withContext(Dispatchers.IO) {
                locationSource.reverseGeocode(Location(it.longitude, it.latitude))?.simpleName
            }
        }.orEmpty()
    }
    return name
}
