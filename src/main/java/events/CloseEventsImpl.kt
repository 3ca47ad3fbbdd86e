/*
 * Emits close events and stops the player on request, or when a scroll flow moves past a pixel
 * threshold while the player is playing. listenScroll keeps a single scroll collection and routes
 * each triggered move into requestClose, so both paths share closeRequests.
 */
package events

import androidx.compose.ui.unit.dp
import evraro.app.music.MusicPlayer
import androidx.compose.ui.unit.Density as c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CloseEventsImpl(
    private val scope: CoroutineScope,
    private val player: MusicPlayer,
    private val density: c_2
) : CloseEvents {

    private var scrollJob: Job? = null
    /**
     * With no replay or buffer, emit waits until the current collectors take the event, and the
     * event is lost if there are none.
     */
    private val closeRequests = MutableSharedFlow<Unit>()
    override val closeEvents: SharedFlow<Unit> = closeRequests.asSharedFlow()
    private val playingState = player.isPlaying

    override fun requestClose() {
        scope.launch {
            closeRequests.emit(Unit)
            // Runs only after the emit has returned.
            player.stop()
        }
    }

    override fun listenScroll(scroll: Flow<Float>, thresholdDp: Float) {
        // For example, 48 dp at density 2 gives 96 px.
        val thresholdPx = with(density) { thresholdDp.dp.toPx() }

        // Keeps only one scroll collection running at a time.
        scrollJob?.cancel()
        scrollJob = scope.launch {
            // Each time playing turns true, the inner flow starts again with a null base.
            playingState
                .flatMapLatest { playing ->
                    if (!playing) return@flatMapLatest emptyFlow<Boolean>()
                    // The first value becomes the base; a close triggers once the scroll moves past the threshold from it
                    var base: Float? = null
                    scroll.mapLatest { current ->
                        if (base == null) { base = current; false }
                        else {
                            val delta = abs(max(current, base ?: current) - min(current, base ?: current))
                            val triggered = delta > thresholdPx
                            // With base 100, current 200 and a threshold of 96, the delta is 100
                            // and triggers a close, and the next value becomes the new base.
                            if (triggered) base = null
                            triggered
                        }
                    }
                }
                .flowOn(Dispatchers.Default)
                .collect { if (it) requestClose() }
        }
    }
}
