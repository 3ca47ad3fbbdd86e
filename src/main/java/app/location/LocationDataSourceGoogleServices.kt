/*
 * Supplies device location from Google Play services' fused provider and turns coordinates into
 * display names with the platform Geocoder. The client and the geocoder are created lazily on
 * first use, and one cancellation token source serves every current-location request.
 * getUserLocation returns a single cold flow of a cached fix followed by a fresh one, while
 * reverseGeocode runs synchronously and turns every failure into null.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import app.common.awaitResult
import app.common.util.Result
import app.logging.Logger2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LocationDataSourceGoogleServices(val context: Context) : LocationDataSource {
    /**
     * The client is only created when the flow is first collected, so constructing this class does
     * not touch Play services.
     */
    @delegate:SuppressLint("MissingPermission")
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Built only on the first reverseGeocode call that finds a Geocoder present.
     */
    private val geocoder: Geocoder by lazy {
        Geocoder(context)
    }

    /**
     * Created once per instance, so every collection of the flow passes this same token to
     * getCurrentLocation.
     */
    private val cancellationToken = CancellationTokenSource()


    override fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Cold flow: each collection repeats both lookups. It emits at most two values, a cached fix
     * first and then a fresh one, and never emits null. Any error from the lookups is logged and
     * ends the flow without rethrowing.
     */
    @SuppressLint("MissingPermission")
    private val userLocation: Flow<Location?> = flow {
            val locationAvailability = fusedLocationClient.locationAvailability.awaitResult()
            // The last known fix is only requested when the availability lookup succeeded and
            // reports location available; otherwise a null success makes the check below skip the
            // cached emission.
            val cachedLocation =
                if (locationAvailability is Result.Success && locationAvailability.value?.isLocationAvailable == true) {
                    fusedLocationClient.lastLocation.awaitResult()
                } else {
                    Result.Success(null)
                }

            if (cachedLocation is Result.Success && cachedLocation.value != null) {
                Logger2.rootTree.debug("Last location was : ${cachedLocation.value}")
                emit(cachedLocation.value)
            }

            // Then query the current location, as the cached one may be unavailable or out of date
            val currentLocation = fusedLocationClient.getCurrentLocation(
                LocationRequestCompat.QUALITY_BALANCED_POWER_ACCURACY,
                cancellationToken.token
            ).awaitResult()

            // A failed or null fresh lookup emits nothing, so a collector can see zero, one or two
            // fixes.
            if (currentLocation is Result.Success && currentLocation.value != null) {
                Logger2.rootTree.debug("Last location was : ${currentLocation.value}")
                emit(currentLocation.value)
            }
    }.catch { t ->
        Logger2.rootTree.error(t)
    }

    override fun getUserLocation(): Flow<Location?> = userLocation

    override fun reverseGeocode(location: app.entities.Location): app.location.model.LocationName? {
        try {
            if (Geocoder.isPresent()) {
                // Asks for at most one match; a null or empty list leaves locationNameComponents
                // null, and the method then returns null.
                val locationNameComponents = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
                    ?.firstOrNull()

                if (locationNameComponents != null) {
                    // Null address parts are dropped before joining, so with no thoroughfare,
                    // locality Paris and country France, fullName is "Paris, France"; if all three
                    // are null it becomes an empty string.
                    val fullName = listOf(
                        locationNameComponents.thoroughfare,
                        locationNameComponents.locality,
                        locationNameComponents.countryName
                    )
                        .filterNotNull().joinToString(", ")

                    // Uses the admin area in place of the locality, so the same address with admin
                    // area Île-de-France gives "Île-de-France, France".
                    val undertitle = listOf(
                        locationNameComponents.adminArea,
                        locationNameComponents.countryName
                    )
                        .filterNotNull().joinToString(", ")

                    val recapTitle = listOf(
                        locationNameComponents.locality,
                        locationNameComponents.countryName
                    )
                        .filterNotNull().joinToString(", ")

                    return app.location.model.LocationName(
                        fullName,
                        undertitle,
                        recapTitle
                    )
                }
            } else {
                Logger2.rootTree.warn("Geocoder not present")
            }
        } catch (t: Throwable) {
            Logger2.rootTree.error(t)
        }
        return null
    }
}
