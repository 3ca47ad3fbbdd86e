package app.statewriter

import app.state.StoredState
import async.writer.ExecutorWriter

/**
 * Writes each new StoredState out on its executor.
 */
typealias StateWriter = ExecutorWriter<StoredState>
