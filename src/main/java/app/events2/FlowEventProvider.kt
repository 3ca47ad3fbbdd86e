package app.events2

import kotlinx.coroutines.flow.i_2

class FlowEventProvider : EventFlowProvider {
    /**
     * Exposed as a plain field for Java callers and created holding null.
     */
    @JvmField
    val eventFlow = i_2<Unit?>(null)

    override fun getEventFlow(): i_2<Unit?> {
        return eventFlow

    }
}
