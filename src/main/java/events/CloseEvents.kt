package events

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.g1_2

interface CloseEvents {

    val closeEvents: SharedFlow<Unit>

    fun requestClose()

    /**
     * The threshold is given in dp, not pixels.
     */
    fun listenScroll(scroll: g1_2<Float>, thresholdDp: Float)
}
