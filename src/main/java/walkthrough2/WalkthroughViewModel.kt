/*
 * Drives a paged walkthrough whose state the mapper rebuilds for the current page, with this view
 * model's click handlers wired in as callbacks. Continue advances, or finishes on the last page.
 * Skip tracks a skip event, then finishes. Back steps down. Finishing loads from the session store
 * and forwards a successful result to the event bus, ignoring failures.
 */
package walkthrough2

import account2.UserSession
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.injection2.DispatcherProvider
import app.onboarding.walkthrough.WalkthroughStateMapper
import app.onboarding4.OnboardingEventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import walkthrough.WalkthroughViewState
import kotlinx.coroutines.flow.asStateFlow

class WalkthroughViewModel(
    private val repository: DispatcherProvider,
    val analytics: AnalyticsSink,
    private val stepHandler: OnboardingEventBus,
    private val loader: UserSession,
    private val pagerFactory: WalkthroughStateMapper
) : ViewModel() {
    /**
     * The initial state is built without an explicit page, so the mapper's default page applies.
     */
    private val mutableState = MutableStateFlow(
        pagerFactory.map(onContinue = ::onClickContinue, onSkip = ::onClickSkip, onBack = ::onClickBack)
    )
    val state: StateFlow<WalkthroughViewState> = mutableState.asStateFlow()

    private suspend fun onWalkthroughtEnded(isSkip: Boolean) {
        if (isSkip) {
            loader.client.track(AnalyticsEvent.walkthrough.skipped)
        }
        when (val result = loader.store.load()) {
            is Success -> stepHandler.send(result.value)
            is Failure -> Unit
        }
    }

    fun goToPage(page: Int) {
        // The previous state is discarded, and the whole state, callbacks included, is rebuilt for
        // the new page.
        mutableState.update {
            pagerFactory.map(currentPage = page, onContinue = ::onClickContinue, onSkip = ::onClickSkip, onBack = ::onClickBack)
        }
    }

    fun onClickContinue() {
        viewModelScope.launch(repository.io()) {
            val last = state.value
            // With 3 pages, page 2 is the last and ends the walkthrough, while page 1 advances to
            // 2.
            if (last.currentPage == last.pages.size - 1) {
                onWalkthroughtEnded(false)
            } else {
                val current = state.value
                goToPage(minOf(current.currentPage + 1, current.pages.size))
            }
        }
    }

    fun onClickSkip() {
        viewModelScope.launch(repository.io()) {
            onWalkthroughtEnded(true)
        }
    }

    fun onClickBack() {
        // Clamped at 0, so pressing back on the first page keeps it there.
        goToPage(maxOf(state.value.currentPage - 1, 0))
    }
}
