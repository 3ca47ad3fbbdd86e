/*
 * Drives the FAQ sections screen. On creation it loads the sections of the category id held in
 * saved state, along with an incident article, and publishes Loading, Error or Success through a
 * read-only state flow. The UI sends actions to handleAction, which either opens the incident
 * article route or pops back through the router. Neither action changes the state.
 */
package faq.sections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import app.navigation.routes.FaqRoute
import app.support.SupportRepository
import com.evraro.ft.R
import faq3.FaqAction
import faq3.FaqState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FaqSectionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SupportRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val tracker: StringProvider,
    val router: DeepLinkNavigator,
) : ViewModel() {

    /**
     * Built on first access, inside the first fetch. The !! throws if saved state has no
     * categoryId, so the screen must be opened with that argument.
     */
    private val params: FaqSectionsParams by lazy {
        FaqSectionsParams(
            categoryId = savedStateHandle["categoryId"]!!
        )
    }

    private val _uiState: MutableStateFlow<FaqState> = MutableStateFlow(FaqState.Loading)
    val uiState: StateFlow<FaqState> = _uiState.asStateFlow()

    init {
        fetchSections()
    }

    // Loads on creation and on each retry; handleAction never triggers another load.
    fun fetchSections() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Set again so that a retry after Error shows Loading while the calls run.
            _uiState.value = FaqState.Loading

            // Fetched before the sections whatever their outcome, but it reaches the UI only on
            // Success.
            val incidentArticle = repository.getIncidentArticle()

            when (val result = repository.getSections(params.categoryId)) {
                is Failure -> {
                    // Falls back to the generic retry text when the failure carries no message.
                    _uiState.value = FaqState.Error(
                        error = result.value.message
                            ?: tracker.get(R.string.general_error_retry)
                    )
                }

                is Success -> {
                    _uiState.value = FaqState.Success(
                        sections = result.value,
                        incidentArticle = incidentArticle,
                    )
                }
            }
        }
    }

    fun handleAction(action: FaqAction) {
        when (action) {
            is FaqAction.NavigateToIncidentArticle -> {
                // The route takes the article's url and title from the action and passes the
                // action's FAQ type through unchanged.
                router.navigateRoute(
                    FaqRoute.faqArticleRoute(
                        articleUrl = action.incidentArticle.faqArticle.url,
                        articleName = action.incidentArticle.faqArticle.title,
                        faqType = action.faqType
                    )
                )
            }

            FaqAction.Dismiss -> {
                router.pop()
            }
        }
    }
}
