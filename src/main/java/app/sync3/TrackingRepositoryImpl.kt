/*
 * Stores each handled tracking event on the device and, between start and stop, sends the stored
 * events to the server. The coroutine launched by start merges three sources: a timer, the store's
 * event flow filtered by batch size, and an age check. Any emission from them calls sendEvents.
 * Sending runs under a mutex so that sends never overlap, and a failed send is retried until
 * defaults.maxAttempts is reached.
 */
package app.sync3

import app.injection2.DispatcherProvider
import app.settings.repository.SettingsRepository
import app.time.EpochSource
import app.tracking.TrackingEvent
import app.tracking.model.RemoteTrackingEvent
import app.tracking.model.TrackingEventsRequest
import app.tracking2.TrackingStore
import app.common.util.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tracking2.RemoteTrackingDataSource
import trackingdefaults.TrackingDefaults

/**
 * Keeps tracking events on the device and sends them to the server (analytics/events) in
 * batches, while started.
 */
class TrackingRepositoryImpl(
    private val remote: RemoteTrackingDataSource,
    internal val localStore: TrackingStore,
    settings: SettingsRepository,
    dispatchers: DispatcherProvider,
    internal val clock: EpochSource,
    private val defaults: TrackingDefaults,
) : SyncSource {
    /** Allows one check, after a start, for events left waiting too long. */
    internal var pendingEnable: Boolean = false

    /**
     * SupervisorJob keeps the scope usable after one launched job fails, so a later start can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io())
    private val sendMutex = Mutex()
    private var job: Job? = null

    override fun observe(): Flow<Any> = localStore.eventsFlow.filterNotNull()

    override suspend fun handle(event: TrackingEvent) {
        localStore.writeEvent(event)
    }

    override fun start() {
        // A second start while the loop runs does nothing, so at most one send loop is active.
        if (job?.isActive == true) return
        pendingEnable = true
        job = scope.launch {
            merge(
                flow { timerEventsFlowLambda(defaults.syncIntervalMs, this) },
                localStore.eventsFlow.map { batchEventsFlowLambda(it, defaults.minBatchSize) }.filter { it },
                flow { flushEventsFlowLambda(this@TrackingRepositoryImpl, defaults.maxEventAgeMs, this) },
            ).collect { sendEvents(this@TrackingRepositoryImpl) }
        }
    }

    override fun stop() {
        job?.cancel()
        // Clearing job lets the next start launch a new loop.
        job = null
    }

    /** Sends every stored event in one request; sent events are removed, later ones stay. */
    internal suspend fun sendPendingEvents(attempt: Int) {
        sendMutex.withLock {
            val events = localStore.loadEvents().orEmpty()
            // Because withLock is inline, this return leaves sendPendingEvents itself, so an empty
            // store is neither sent nor retried.
            if (events.isEmpty()) return
            val request = TrackingEventsRequest(
                events.map {
                    RemoteTrackingEvent(it.id, it.toUserId, it.createdAt, it.zensaDexType, it.commentLength, it.source, it.postUserId)
                }
            )
            if (remote.sendEvents(request) is Success) {
                // Events added while the request was in flight are kept: with 5 sent and 7 now
                // stored, the 2 newest are saved again.
                val remaining = localStore.loadEvents().orEmpty().drop(events.size)
                if (remaining.isEmpty()) localStore.clearEvents() else localStore.saveEvents(remaining)
                return
            }
        }
        // The retry runs after the lock is released, since the Mutex is not reentrant. With
        // maxAttempts 3, attempts 0, 1 and 2 are tried, and then it stops.
        if (attempt + 1 < defaults.maxAttempts) sendPendingEvents(attempt + 1)
    }
}

/** The clock's time in epoch milliseconds. */
internal fun EpochSource.now(): Long = epochMillis()
