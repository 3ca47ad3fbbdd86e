/*
 * Declares close events, close requests and closing on scroll past a threshold.
 */
package events

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow

interface CloseEvents {

    val closeEvents: SharedFlow<Unit>

    fun requestClose()

    fun listenScroll(scroll: Flow<Float>, thresholdDp: Float)
}
