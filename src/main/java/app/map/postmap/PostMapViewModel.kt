/*
 * Drives a map screen that shows one post's location next to the user's position. On creation it
 * loads the profile for postId in the background, publishes a Ready map state holding both
 * coordinates, and then builds a marker bitmap from the post's two images. The permission state
 * gates a live user-location stream, and a separate flow reports whether the post list is missing.
 * If the post or its location cannot be loaded, it shows an error toast and pops the screen, and
 * the state stays Idle.
 */
package app.map.postmap

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import app.common.util.stateInWhileSubscribed
import app.entities.Post
import el.FeedbackManager
import app.image.ImageLoaders
import app.injection2.DispatcherProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.location.LocationDataSource as LocationSource
import com.google.android.gms.maps.CameraUpdate
import kotlinx.coroutines.flow.filterNotNull
import marker.MarkerRepository
import app.deeplink2.DeepLinkNavigator
import app.permissions.model.Permission
import app.permissions.PermissionManager
import app.repository.FriendRepository
import app.common.StringProvider

class PostMapViewModel(
    savedStateHandle: SavedStateHandle,
    friendRepository: FriendRepository,
    internal val dispatcherProvider: DispatcherProvider,
    private val feedbackManager: FeedbackManager,
    private val navigator: DeepLinkNavigator,
    private val stringProvider: StringProvider,
    internal val permissionManager: PermissionManager,
    private val locationSource: LocationSource,
    private val markerRepository: MarkerRepository,
    private val imageLoaders: ImageLoaders,
) : ViewModel() {
    val postId: String = savedStateHandle.get<String>("postId").orEmpty()
    /**
     * Both coarse and fine permissions are queried, and either one being accepted counts as
     * granted.
     */
    private val filters: List<Permission.LocationPermission> = listOf(
        Permission.LocationPermission.CoarseLocationPermission,
        Permission.LocationPermission.FineLocationPermission,
    )
    internal val userLocationState = MutableStateFlow<MapState>(MapState.Idle)
    val userLocation: StateFlow<MapState> = userLocationState.asStateFlow()
    private val markerState = MutableStateFlow<BitmapDescriptor?>(null)
    val markerIcon: StateFlow<BitmapDescriptor?> = markerState.asStateFlow()
    /**
     * Reads false until the permission flow emits, and the flow stays collected only while
     * something subscribes.
     */
    val locationPermissionGranted: StateFlow<Boolean> = permissionManager.arePermissionsAccepted(filters).map { permissions ->
        permissions.any { it.accepted }
    }.stateInWhileSubscribed(viewModelScope, false)
    /**
     * Denied emissions are dropped rather than forwarded, so the flow keeps its last value. Each
     * accepted emission, when location services are on, restarts the location stream through
     * flatMapLatest and cancels the previous one. isLocationEnabled is checked only when a
     * permission value arrives.
     */
    val userLatLngFlow: StateFlow<LatLng?> = locationPermissionGranted.filter { granted ->
        granted && locationSource.isLocationEnabled()
    }.flatMapLatest {
        locationSource.getUserLocation().filterNotNull()
    }.map { location ->
        LatLng(location.latitude, location.longitude)
    }.flowOn(dispatcherProvider.io()).stateInWhileSubscribed(viewModelScope, null)

    // True only while the user's post list is unavailable.
    val sameUserFlow: StateFlow<Boolean> = friendRepository.observeFriend(postId).map { userPosts ->
        userPosts?.posts?.any { it.id == postId }
    }.map { contains ->
        contains == null
    }.flowOn(dispatcherProvider.io()).stateInWhileSubscribed(viewModelScope, false)
    /**
     * This flow has no replay or buffer, so an update reaches only collectors that are active when
     * it is emitted, and emit suspends until they take it.
     */
    internal val refreshEvents = MutableSharedFlow<CameraUpdate>()
    val refreshFlow: SharedFlow<CameraUpdate> = refreshEvents.asSharedFlow()

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            val post = friendRepository.loadFriendProfile(postId)
            val postLocation = post?.location
            // Either missing value ends setup here, so userLocation stays Idle and no marker icon
            // is loaded.
            if (post == null || postLocation == null) {
                feedbackManager.showToast(stringProvider.get(R.string.general_error_retry))
                navigator.pop()
                return@launch
            }
            // Waits for the first non-null location, so Ready is not published until a fix
            // arrives. If the stream completes first, the userLocation inside Ready is null.
            val firstLocation = locationSource.getUserLocation().filterNotNull().firstOrNull()
            val userLatLng = firstLocation?.let { LatLng(it.latitude, it.longitude) }
            val locationLatLng = LatLng(postLocation.latitude, postLocation.longitude)
            userLocationState.value = MapState.Ready(
                markerLocation = locationLatLng,
                userLocation = userLatLng,
            )
            // Runs after Ready is set, so both positions are published before the icon exists.
            loadMarkerIcon(post)
        }
    }

    /**
     * Builds a shadowed bitmap from the post's primary and secondary image URIs. A failed Result
     * becomes null, and that null is still written to markerState.
     */
    private suspend fun loadMarkerIcon(post: Post) {
        val icon = markerRepository.load(
            firstImage = post.primaryImage.uri,
            secondImage = post.secondaryImage.uri,
            size = imageLoaders.defaultLoader,
            enableShadow = true,
        ).getOrNull()
        val descriptor: BitmapDescriptor? = icon?.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
        markerState.value = descriptor
    }

    /**
     * Idle holds until setup succeeds. Ready carries the post position and an optional user
     * position.
     */
    sealed interface MapState {
        object Idle : MapState
        data class Ready(val markerLocation: LatLng, val userLocation: LatLng?) : MapState
    }
}
