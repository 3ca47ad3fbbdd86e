/*
 * Backs the full calendar memories screen. It exposes the use case's flow as a StateFlow whose
 * initial value is Loading, and it records the photo count as a user property each time a Loaded
 * value passes through. On creation it starts a fetch of all memories; a generic failure is shown
 * as an error and a NoError failure is only logged. The flow's upstream work and the fetch both
 * run on the IO dispatcher within the view model's scope.
 */
package app.memories.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.memories.calendar.FullCalendarMemoriesState
import app.memories.domain.CalendarMemoriesUseCase
import app.memories.state.ErrorState
import app.memories.state.NoError
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import rum.sdk.Logger2

class FullCalendarMemoriesViewModel(
    private val dispatchers: DispatcherProvider,
    val analytics: AnalyticsSink,
    private val termsUseCase: FeedbackManager,
    val navigator: DeepLinkNavigator,
    private val logger: Logger2,
    private val memoriesUseCase: CalendarMemoriesUseCase,
) : ViewModel() {

    /**
     * Set by the memories screen once it has sent the Loaded event for this calendar.
     */
    var isLoaded: Boolean = false

    /**
     * Because of flowOn, the onEach analytics call also runs on the IO dispatcher, not on the
     * collector's thread.
     */
    val memoriesState: StateFlow<FullCalendarMemoriesState> =
        memoriesUseCase.flow.onEach {
            if (it is FullCalendarMemoriesState.Loaded) {
                analytics.setUserProperties(
                    mapOf("photos" to it.photoCount),
                )
            }
        }.flowOn(dispatchers.io())
            .stateInWhileSubscribed(viewModelScope, FullCalendarMemoriesState.Loading)

    init {
        viewModelScope.launch(dispatchers.io()) {
            // Only failures are acted on here, and a Success result is dropped. The screen's data
            // reaches it solely through memoriesState.
            when (val result = memoriesUseCase.repository.fetchAllMemories()) {
                is Failure -> when (val failure = result.value) {
                    is ErrorState.GenericError -> {
                        termsUseCase.displayError(failure.genericError)
                    }
                    is NoError -> {
                        logger.log(
                            "FullMemoriesViewModel",
                            "loadMemories: error: MemoriesTermsNotAccepted",
                        )
                    }
                }
                is Success -> Unit
            }
        }
    }
}
