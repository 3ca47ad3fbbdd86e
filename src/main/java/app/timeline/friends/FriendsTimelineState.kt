/*
 * Declares what a friends timeline UI state holder must expose: Compose states, mostly holding
 * floats, plus one holding the layout mode, a drag handler, and a shared flow of UI events.
 * Callers can also toggle enabled and loading, and can call reset.
 */
package app.timeline.friends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.timeline.friends.TimelineGridAnimationImpl.DragHandler
import kotlinx.coroutines.flow.SharedFlow
import s40.LayoutMode

interface FriendsTimelineState {
    abstract val gridState: MutableState<Float>
    abstract var enabled: Boolean
    abstract val listState: MutableState<LayoutMode>
    abstract val scrollState: DragHandler
    abstract val uiEvents: SharedFlow<*>
    abstract val lazyState: State<Float>
    abstract val pagerState: MutableState<Float>
    abstract val overlayState: State<Float>
    abstract val headerState: State<Float>
    abstract val footerState: State<Float>
    abstract fun reset()
    abstract fun setLoading(loading: Boolean)
}
