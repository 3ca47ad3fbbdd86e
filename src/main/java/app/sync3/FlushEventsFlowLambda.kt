/*
 * Emits one flush signal when the pending flag is set and the stored last event is old enough,
 * then clears the flag.
 */
package app.sync3

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun flushEventsFlowLambda(
    repository: TrackingRepositoryImpl,
    startTime: Long,
    collector: FlowCollector<Boolean>,
) {
    if (!repository.pendingEnable) {
        return
    }
    val lastEventDate: Long? = repository.localStore.getLastEventDate()
    val now: Long = repository.clock.now()
    if (lastEventDate != null) {
        // The check is now > lastEventDate + startTime: with now 5000 and startTime 1000, a date
        // of 3999 emits, 4000 does not.
        if (now - startTime > lastEventDate) {
            collector.emit(true)
        }
    }
    // Cleared even when nothing was emitted, so later calls return at once until the flag is set
    // again.
    repository.pendingEnable = false
}
