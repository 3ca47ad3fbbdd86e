/*
 * Looks up a place name for a post's coordinates on the IO dispatcher and writes it into a Compose
 * state as locality and country joined by a comma.
 */
package location

import android.content.Context
import android.location.Geocoder
import androidx.compose.runtime.MutableState
import geo.Geolocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPostLocationCoroutine(
    geolocation: Geolocation?,
    context: Context,
    addressState: MutableState<String>,
) = withContext(Dispatchers.IO) {
    // A null geolocation leaves addressState unchanged.
    if (geolocation != null) {
        // Any exception thrown here, including one from the Geocoder, is caught by runCatching,
        // and getOrElse then clears the state to an empty string.
        kotlin.runCatching {
            val address =
                Geocoder(context)
                    .getFromLocation(
                        geolocation.latitude,
                        geolocation.longitude,
                        1,
                    )?.firstOrNull()
            // A null or empty result list leaves the previous text in place.
            if (address != null) {
                // The state is reset first and then built up, so locality "Lyon" with country
                // "France" gives "Lyon, France", while either one alone gives just that name.
                addressState.value = ""
                if (address.locality != null) {
                    addressState.value = "${addressState.value}${address.locality}"
                    if (address.countryName != null) {
                        addressState.value = "${addressState.value}, "
                    }
                }
                if (address.countryName != null) {
                    addressState.value = "${addressState.value}${address.countryName}"
                }
            }
        }.getOrElse { addressState.value = "" }
    }
}
