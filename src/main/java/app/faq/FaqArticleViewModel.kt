/*
 * Holds the state of one FAQ article screen and turns its events into state changes, navigation
 * and email drafts. Route arguments come from the SavedStateHandle and are read lazily. Content
 * loads on the dispatcher from repository.io() into pageState, which is exposed read-only as
 * uiState, while one-off email drafts go out through actions. HelpRequested either opens a new
 * support request or emits a draft, depending on a feature flag.
 */
package app.faq

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.care.email.CustomerCareEmailUseCase
import app.deeplink2.DeepLinkNavigator
import app.faq.model.EmailEvent
import app.faq.model.FaqArticleEvent
import app.faq.model.FaqUiState
import app.flags.FeatureFlags
import app.injection2.DispatcherProvider
import app.navigation.routes.FaqRoute
import app.navigation.routes.NewRequestRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FaqArticleViewModel(
    private val repository: DispatcherProvider,
    private val navigator: DeepLinkNavigator,
    private val analytics: AnalyticsSink,
    private val urlProvider: CustomerCareEmailUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Resolved on first use, and throws if the "faqType" argument is absent or matches no FaqType
     * path.
     */
    private val faqType by lazy {
        savedStateHandle.get<String>("faqType")!!.let {
            FaqRoute.FaqType.values().first { type -> type.path == it }
        }
    }

    /**
     * Also throws on first use if the "articleUrl" argument is absent; it is read only when help
     * is requested.
     */
    private val articleUrl by lazy {
        savedStateHandle.get<String>("articleUrl")!!
    }

    private val pageState = MutableStateFlow<FaqUiState>(FaqUiState.Loading)

    val uiState = pageState.asStateFlow()

    /**
     * Has no replay or buffer, so a draft emitted while nothing collects actions is dropped.
     */
    private val actionChannel = MutableSharedFlow<EmailEvent>()

    val actions = actionChannel.asSharedFlow()

    fun handleAction(action: FaqArticleEvent) {
        when (action) {
            FaqArticleEvent.ArticleShown ->
                viewModelScope.launch(repository.io()) {
                    pageState.value = FaqUiState.Loading
                }

            FaqArticleEvent.ArticleDismissed ->
                viewModelScope.launch(repository.io()) {
                    pageState.value = FaqUiState.Loaded(
                        content = urlProvider.getContent()
                    )
                }

            // Pops the screen without tracking anything or emitting a draft.
            FaqArticleEvent.EmailSupportClick -> navigator.pop()

            FaqArticleEvent.HelpRequested -> {
                analytics.track(
                    AnalyticsEvent.Faq.FaqArticleHelpRequested(
                        articleUrl = articleUrl
                    )
                )
                // The analytics event above is tracked in both branches; faqType is only resolved
                // when the flag is on.
                if (FeatureFlags.createSupportRequestEnabled) {
                    navigator.navigateRoute(
                        direction = NewRequestRoute(faqType = faqType)
                    )
                } else {
                    viewModelScope.launch(repository.io()) {
                        // Draft content is the content loaded by the ArticleDismissed branch, or fetched here if none is loaded yet.
                        val content = (uiState.value as? FaqUiState.Loaded)?.content ?: urlProvider.getContent()
                        actionChannel.emit(EmailEvent.EmailDraft(text = content))
                    }
                }
            }

            else -> Unit
        }
    }
}
