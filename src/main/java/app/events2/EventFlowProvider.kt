package app.events2

import kotlinx.coroutines.flow.i_2

interface EventFlowProvider {
    /**
     * The element type is nullable Unit, so emitted values carry no data.
     */
    fun getEventFlow(): i_2<Unit?>
}
