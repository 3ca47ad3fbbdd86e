package app.timeline.friends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.StateFlow
import p0.j_2

/**
 * UI state of the friends timeline; reset and setLoading are the only mutators declared here.
 */
interface FriendsTimelineState {
    abstract val gridState: MutableState<*>
    abstract val isEnabled: Boolean
    abstract val listState: MutableIntState
    abstract val scrollState: DragHandler
    abstract val uiEvents: StateFlow<*>
    abstract fun getLazyState(): j_2
    abstract fun getPagerState(): j_2
    abstract fun getOverlayState(): MutableFloatState
    abstract val indexState: MutableState<*>
    abstract val visibilityState: MutableFloatState
    abstract fun reset()
    abstract fun setLoading(loading: Boolean)
}
