/*
 * Owns a state observer that runs on the given executor; observe forwards the target, the change
 * callback and the block to observeReads.
 */
package app.node

import snapshot.StateObserver

class SnapshotObserverHost(onChangeExecutor: ChangeExecutor) {
    val snapshotObserver = StateObserver(onChangeExecutor)
    val applyHandler = ApplyHandler
    val mapFactory = MapFactory
    val nodeFactory = NodeFactory

    fun <T : ObservedTarget> observe(target: T, onChanged: (T) -> Unit, observe: () -> Unit) {
        snapshotObserver.observeReads(target, onChanged, observe)
    }
}
