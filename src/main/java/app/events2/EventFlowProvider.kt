package app.events2

import kotlinx.coroutines.flow.MutableStateFlow

interface EventFlowProvider {
    /**
     * The element type is nullable Unit, so emitted values carry no data.
     */
    fun getEventFlow(): MutableStateFlow<Unit?>
}
