package app.timeline.friends

import g1.l1_2
import g1.p0_2
import g1.p1_2
import kotlinx.coroutines.flow.StateFlow
import p0.j_2

/**
 * UI state of the friends timeline; reset and setLoading are the only mutators declared here.
 */
interface FriendsTimelineState {
    abstract val gridState: l1_2
    abstract val isEnabled: Boolean
    abstract val listState: p1_2
    abstract val scrollState: DragHandler
    abstract val uiEvents: StateFlow<*>
    abstract fun getLazyState(): j_2
    abstract fun getPagerState(): j_2
    abstract fun getOverlayState(): p0_2
    abstract val indexState: l1_2
    abstract val visibilityState: p0_2
    abstract fun reset()
    abstract fun setLoading(loading: Boolean)
}
