package app.events2

import kotlinx.coroutines.flow.MutableStateFlow

interface EventFlowProvider {
    /**
     * The session event going on now, or null when there is none.
     */
    fun getEventFlow(): MutableStateFlow<SessionType?>
}
