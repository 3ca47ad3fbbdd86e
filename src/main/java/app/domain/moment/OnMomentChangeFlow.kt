/*
 * For each moment from the source, runs a fixed sequence of repository, notifier and sync calls in
 * order, then emits Unit. Each downstream Unit therefore marks one finished sequence, and a call
 * that throws stops collection before Unit is emitted.
 */
package app.domain.moment

import app.entities.Moment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnMomentChangeFlow(
    private val source: Flow<Moment>,
    private val deps: OnMomentChangeDependencies,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            deps.userRepository.applyUpdate()
            deps.reminderRepository.saveFriend(it)
            deps.momentRepository.saveMoment(it)
            deps.analytics.refresh()
            deps.notifier.cancelChannelNotifications()
            deps.syncRepository.flushEvents()
            deps.userRepository.register(null, null, null)
            deps.userRepository.setPrivateAccount(true)
            collector.emit(Unit)
        }
    }
}
