/*
 * Mirrors the zoomed flag of zoomState into isZooming until the calling coroutine is cancelled.
 * snapshotFlow emits whenever the flag changes.
 */
package app.feed.blur

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import imagestate.ThemeProvider

class ZoomStateCollector(
	private val zoomState: ThemeProvider,
	private val delayMillis: Long,
	private val isZooming: MutableState<Boolean>,
) {
	// A zoom only counts once it has lasted delayMillis; releasing it counts at once.
	@OptIn(ExperimentalCoroutinesApi::class)
	suspend fun isZoomingOnPrimary() {
		snapshotFlow { zoomState.state.zoomed.value }
			.mapLatest { zoomed ->
				if (zoomed) {
					delay(delayMillis)
				}
				zoomed
			}
			.collectLatest { isZooming.value = it }
	}
}
