/*
 * Draws the overlays for one marker position. A circle around it shows only while loading, and the
 * marker is drawn once its icon is available. Clicks on the marker go to a MapGestureHandler built
 * from the view model.
 */
package app.map.postmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import androidx.compose.ui.graphics.Color

class PostMapScreenContent(
    private val mapState: MarkerState,
    private val isLoading: State<Boolean>,
    private val markerIcon: State<BitmapDescriptor?>,
    private val viewModel: PostMapViewModel,
) {
    @Composable
    operator fun invoke() {
        Circle(
            center = mapState.position,
            fillColor = overlayColor,
            radius = 5000.0,
            strokeColor = Color.White,
            visible = isLoading.value,
        )

        val descriptor = markerIcon.value
        // While the icon is still null, no marker is drawn, although the loading circle can still
        // show.
        if (descriptor != null) {
            Marker(
                state = mapState,
                anchor = Offset(0.5f, 0.9f),
                icon = descriptor,
                onClick = MapGestureHandler(viewModel),
            )
        }
    }
}
