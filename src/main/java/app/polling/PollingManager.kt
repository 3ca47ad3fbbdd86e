package app.polling

import app.injection2.DispatcherProvider
import polling.PostsPollingUseCase
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex

/**
 * The [PollingManager] manages periodic polling.
 *
 * Every time the configured polling interval has elapsed, a new polling-request is being executed.
 *
 * This manager polls in a delay-based loop and is not using a ticker based approach.
 */
class PollingManager(
    internal val scope: CoroutineScope,
    private val pollingRepository: PostsPollingUseCase,
    private val source: SettingsRepository,
    internal val tracker: DispatcherProvider,
) {

    internal var pollingJob: Job? = null

    internal val mutex = Mutex()
    internal val listeners = mutableSetOf<Any>()

    /**
     * Cold flow: nothing polls until it is collected, and it never emits because the loop never
     * returns.
     */
    internal val pollingFlow: Flow<Unit> = source.observeState()
        // grab the interval from the settings repository whenever it changes
        .map { settings -> settings.polling.pollingInterval }
        // when the interval changes, restart the flow to start polling with the new interval
        .mapLatest { intervalMs ->
            while (true) {
                pollingRepository.poll()
                // The interval counts from the end of each poll, so a 60000 ms interval and a 2 s
                // poll give 62 s between starts.
                delay(intervalMs)
            }
        }

    /** Registers [key] as a listener; polling runs while at least one key is registered. */
    fun startPolling(key: String) {
        scope.launch { StartPollingJob(this@PollingManager, key).run() }
    }

    fun stopPolling(key: String) {
        scope.launch { StopPollingJob(this@PollingManager, key).run() }
    }
}
