/*
 * Callback contract taking a value with its read snapshot, plus the persisted value and its
 * snapshot.
 */
package async.writer

import async.state.Snapshot

interface DualConsumer<S> {
    fun accept(data: S, readSnapshot: Snapshot, readPersisted: S, persistedSnapshot: Snapshot)
}
