/*
 * Handles marker taps by launching OnMarkerClickCoroutine for the view model on its IO dispatcher
 * and returning true, so the map's default marker-click handling is skipped.
 */
package app.map.postmap

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch

class MapGestureHandler(private val viewModel: PostMapViewModel) : (Marker) -> Boolean {
    override fun invoke(it: Marker): Boolean {
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
            OnMarkerClickCoroutine(viewModel)()
        }
        return true
    }
}
