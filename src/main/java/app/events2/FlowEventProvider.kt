/*
 * Holds one state flow of the current session type, starting at null, and always returns that same
 * instance.
 */
package app.events2

import kotlinx.coroutines.flow.MutableStateFlow

class FlowEventProvider : EventFlowProvider {
    @JvmField
    val eventFlow = MutableStateFlow<SessionType?>(null)

    override fun getEventFlow(): MutableStateFlow<SessionType?> {
        return eventFlow

    }
}
