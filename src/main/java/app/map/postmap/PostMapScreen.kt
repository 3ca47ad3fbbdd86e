/*
 * Shows a styled map with one marker and keeps the camera in step with the view model's state
 * flows, which are collected with lifecycle awareness. When the state becomes Ready, the marker
 * moves to its location. The camera then either fits both the marker and the user into the free
 * screen area or centres on the marker at a fixed zoom. A floating button recentres on the user,
 * and both system back and the top bar's back pop the deep-link navigator.
 */
package app.map.postmap

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evraro.ft.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import app.design.bottombar.TransparentTopBar
import kotlinx.coroutines.launch
import app.deeplink2.DeepLinkNavigator
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.theme.LocalAppColors as LocalAppTheme
import app.theme.Spacing as Spacings
/**
 * These are taken off the container's maxWidth and maxHeight to get the area the bounds are fitted
 * into. For example, a 411dp × 891dp container leaves 311dp × 491dp, which is converted to pixels
 * at the current density.
 */
internal val horizontalPadding = 100.dp
internal val verticalPadding = 400.dp

val overlayColor = Color(0x33007AFF)

@Composable
internal fun PostMapScreen() {
    val vm = koinViewModel<PostMapViewModel>()
    val deepLinkNavigator = get<DeepLinkNavigator>()
    val density = LocalDensity.current
    val mapState = vm.userLocation.collectAsStateWithLifecycle()
    val markerIcon = vm.markerIcon.collectAsStateWithLifecycle()
    val isMyLocationEnabled = vm.locationPermissionGranted.collectAsStateWithLifecycle()
    val userLocation = vm.userLatLngFlow.collectAsStateWithLifecycle()
    val isWideZoom = vm.sameUserFlow.collectAsStateWithLifecycle()
    // The camera starts at LatLng(0.0, 0.0) at zoom 20 until a Ready state moves it.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition(LatLng(0.0, 0.0), 20f, 0f, 0f)
    }
    // The marker and the Ready effect share this state, and the effect writes its position.
    val locationMarkerState = rememberMarkerState()

    BackHandler { deepLinkNavigator.pop() }

    // Keyed on the view model, so collection restarts only if the instance changes. Each animate
    // suspends until it ends, so updates from refreshFlow are applied one after another.
    LaunchedEffect(vm) {
        vm.refreshFlow.collect { cameraPositionState.animate(it, Int.MAX_VALUE) }
    }

    BoxWithConstraints {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // Re-runs whenever the map state changes, and Compose cancels any run still in progress.
        // States other than Ready leave the marker and camera untouched.
        LaunchedEffect(mapState.value) {
            val ready = mapState.value as? PostMapViewModel.MapState.Ready
            if (ready != null) {
                // The position is set before the bounds are built because the builder reads it
                // back from the marker state.
                locationMarkerState.position = ready.markerLocation
                // moved is null only when there is no user location.
                val moved = ready.userLocation?.let { userLocation ->
                    val bounds = LatLngBounds.builder()
                        .include(locationMarkerState.position)
                        .include(userLocation)
                        .build()

                    // Fit both points into the map area left free around the overlays
                    val size = Size(
                        with(density) { (maxWidth - horizontalPadding).toPx() },
                        with(density) { (maxHeight - verticalPadding).toPx() }
                    )
                    // Padding is 0 because the size passed in is already reduced by the overlay
                    // padding.
                    cameraPositionState.move(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            size.width.toInt(),
                            size.height.toInt(),
                            0
                        )
                    )
                }
                if (moved == null) {
                    // With isWideZoom false the zoom is 14, and with it true the zoom is 11.5. The
                    // value is read when the effect runs and is not a key, so a change to it alone
                    // does not move the camera.
                    val zoom = if (!isWideZoom.value) 14f else 11.5f
                    cameraPositionState.position = CameraPosition(locationMarkerState.position, zoom, 0f, 0f)
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_json)

            // The my-location layer follows the permission flow. The built-in buttons are switched
            // off because the floating button below does the recentring.
            GoogleMap(
                cameraPositionState = cameraPositionState,
                googleMapOptionsFactory = MapOptionsFactory,
                properties = MapProperties(
                    isMyLocationEnabled = isMyLocationEnabled.value,
                    mapStyleOptions = mapStyleOptions
                ),
                uiSettings = MapUiSettings(
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false
                )
            ) {
                // A new handler is created on each recomposition, and because it returns true the
                // tapped marker gets no default camera move or info window.
                Marker(
                    state = locationMarkerState,
                    icon = markerIcon.value,
                    onClick = MapGestureHandler(vm)
                )
            }

            // The button exists only in the Ready state.
            if (mapState.value is PostMapViewModel.MapState.Ready) {
                val spacing = Spacings.Default
                FloatingActionButton(
                    onClick = {
                        scope.launch {
                            // With no user location the tap does nothing. newLatLng only
                            // recentres, so the current zoom is kept.
                            userLocation.value?.let { cameraPositionState.animate(CameraUpdateFactory.newLatLng(it)) }
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = spacing.medium, bottom = spacing.large)
                        .navigationBarsPadding(),
                    backgroundColor = LocalAppTheme.current.colors.surface,
                    contentColor = MaterialTheme.colors.secondary,
                    content = MyLocationContent
                )
            }
        }

        // It is placed after the Box, so it is drawn on top of the map.
        TransparentTopBar(
            onClickBack = { deepLinkNavigator.pop() },
            title = TopBarLogoContent
        )
    }
}
