package app.polling

import app.common.util.Failure
import app.common.util.Success
import app.injection2.DispatcherProvider
import app.option.Option
import polling.MomentPollingUseCase
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

/**
 * The [MomentPollingManager] manages the polling of moments.
 *
 * This manager polls in a delay-based loop and is not using a ticker based approach.
 */
class MomentPollingManager(
    private val scope: CoroutineScope,
    private val repository: MomentPollingUseCase,
    private val source: SettingsRepository,
    private val tracker: DispatcherProvider
) {

    internal var pollingJob: Job? = null

    fun startPolling() {
        pollingJob = scope.launch {
            source.observeState()
                .map { settings -> settings.polling.momentPollingInterval }
                // restart the polling loop whenever the interval changes
                .collectLatest { delayMillis -> polling(delayMillis) }
        }
    }

    /**
     * The polling loop repeatedly polls the repository and delays execution based on the
     * result or the configured polling interval.
     */
    private suspend fun polling(delayMillis: Long) {
        // Loops until collectLatest cancels it for a new interval or the scope is cancelled.
        while (true) {
            val result = repository.poll()
            when (result) {
                is Failure -> {
                    // First and Third wait the configured interval; Second waits for
                    // a fixed minute regardless of the configured interval.
                    when (val error = result.value) {
                        is Option.First -> delay(delayMillis)
                        is Option.Second -> delay(POLL_INTERVAL)
                        is Option.Third -> delay(delayMillis)
                    }
                }

                is Success -> delay(delayMillis)
            }
        }
    }

    companion object {
        /**
         * Back-off after a Second failure; independent of momentPollingInterval.
         */
        private val POLL_INTERVAL = 1.minutes
    }
}
