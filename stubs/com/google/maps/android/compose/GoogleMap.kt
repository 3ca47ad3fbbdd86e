// Stand-in for maps-compose's GoogleMap composable: no tiles are drawn; the map is a plain box
// that lays out its content (markers, circles) and exposes the camera target for tests.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.GoogleMapOptions

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: @Composable () -> Unit = {},
) {
    val target = cameraPositionState.position.target
    Box(modifier.semantics { contentDescription = "Map at ${target.latitude},${target.longitude}" }) {
        content()
    }
}
