/*
 * Keeps the latest StoredState in memory and passes each new value to the injected writer. Reads
 * return the cached value, which starts as StoredState(0).
 */
package app.helpstate

import async.writer.ExecutorWriter
import app.state.StoredState
import app.statewriter.StateWriter

class HelpStateStore(
    stateWriter: StateWriter
) : HelpStateHolder {

    private val stateFlow: ExecutorWriter<StoredState> = stateWriter

    private var state: StoredState = StoredState(0)

    override fun setState(state: StoredState) {
        this.state = state
        stateFlow.accept(state)
    }

    override fun getState(): StoredState {
        return state
    }
}
