/*
 * Loads the FAQ categories for the route's FAQ type and exposes them as a FaqState flow, with the
 * first load started from init. Each load sets Loading, fetches the incident article, then fetches
 * the categories. It ends in Success carrying both, or in Error carrying the failure's message.
 * onEvent turns screen events into navigator calls.
 */
package app.help

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import app.navigation.routes.FaqRoute
import app.support.SupportRepository
import faq2.FaqEvent
import faq2.FaqState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The FAQ home: the help center's categories for the FAQ type of the route, with the incident
 * article when there is one.
 */
class HelpViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: DeepLinkNavigator,
    private val repository: SupportRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {

    // The route's faqType argument; an unknown or missing one reads as a question.
    private val faqType: FaqRoute.FaqType =
        FaqRoute.FaqType.values().firstOrNull { it.path == savedStateHandle.get<String>("faqType") }
            ?: FaqRoute.FaqType.AskQuestion

    /**
     * Starts as Loading so collectors have a value before the first load's coroutine runs.
     */
    private val mutableState = MutableStateFlow<FaqState>(FaqState.Loading(faqType))
    val state: StateFlow<FaqState> = mutableState.asStateFlow()

    init {
        fetchCategories()
    }

    fun fetchCategories() {
        // Calls can overlap when fetchCategories is called again. Each call writes state, so
        // whichever finishes last decides what is shown.
        viewModelScope.launch(dispatchers.io) {
            // Set again here so a retry shows Loading rather than the old result.
            mutableState.value = FaqState.Loading(faqType)
            // Fetched before the categories and independently of them; its value reaches only
            // Success.
            val incidentArticle = repository.getIncidentArticle()
            // A failure whose message is null yields an Error with an empty string.
            mutableState.value = when (val result = repository.getCategories()) {
                is Success -> FaqState.Success(result.value, incidentArticle, faqType)
                is Failure -> FaqState.Error(result.value.message.orEmpty(), faqType)
            }
        }
    }

    fun onEvent(event: FaqEvent) {
        when (event) {
            // NoOpEvent leaves the screen by popping the navigator.
            FaqEvent.NoOpEvent -> navigator.pop()
            is FaqEvent.NavigateToIncidentArticle -> navigator.navigateRoute(
                FaqRoute.faqArticleRoute(event.incidentArticle.faqArticle.url, event.incidentArticle.faqArticle.title, event.faqType)
            )
        }
    }
}
