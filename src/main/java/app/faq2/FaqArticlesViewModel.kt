/*
 * Backs an FAQ article list screen. On creation it loads the incident article and the section's
 * articles on the IO dispatcher, then publishes Loading followed by Success or Error through a
 * StateFlow. User actions also run on that dispatcher and either navigate, pop the screen, or emit
 * a one-shot email event on a SharedFlow. The section id is read from the saved state key
 * "sectionId" on first load.
 */
package app.faq2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.care.email.CustomerCareEmailUseCase
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.deeplink2.DeepLinkNavigator
import app.flags.FeatureFlags
import app.injection2.DispatcherProvider
import app.navigation.routes.FaqRoute
import app.navigation.routes.NewRequestRoute
import app.support.SupportRepository
import com.evraro.ft.R
import faq.FaqEmailEvent
import faq.FaqNavigation
import faq.FaqState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FaqArticlesViewModel(
    savedStateHandle: SavedStateHandle,
    private val fetchArticles: SupportRepository,
    internal val dispatchers: DispatcherProvider,
    private val stringProvider: StringProvider,
    private val router: DeepLinkNavigator,
    private val sectionRepository: CustomerCareEmailUseCase,
    private val tracker: AnalyticsSink,
) : ViewModel() {
    /**
     * Evaluated lazily inside the first load; a missing key makes !! throw there, and a stored
     * value that is not a Long fails the cast.
     */
    private val sectionParams by lazy { FaqArticlesParams(savedStateHandle["sectionId"]!!) }
    private val mutableState = MutableStateFlow<FaqState>(FaqState.Loading)
    val state = mutableState.asStateFlow()
    /**
     * With no replay or buffer, emit waits for active collectors and is lost when none are
     * collecting.
     */
    private val eventChannel = MutableSharedFlow<FaqEmailEvent>()
    val events = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch(dispatchers.io()) {
            loadArticles()
        }
    }

    /** Loads the section's articles into state; run at start and by the retry action. */
    internal suspend fun loadArticles() {
        run {
            // Resetting to Loading lets a retry show progress again before the new result arrives.
            mutableState.value = FaqState.Loading
            // The incident article is fetched before the articles and is kept only when the
            // article fetch succeeds.
            val incidentArticle = fetchArticles.getIncidentArticle()
            when (val messages = fetchArticles.getArticles(sectionParams.sectionId)) {
                is Success -> {
                    mutableState.value = FaqState.Success(
                        articles = messages.value,
                        incidentArticle = incidentArticle
                    )
                }

                is Failure -> {
                    // Uses the failure's message, falling back to the generic retry string when
                    // that message is null.
                    mutableState.value = FaqState.Error(
                        messages.value.message
                            ?: stringProvider.get(R.string.general_error_retry)
                    )
                }
            }
        }
    }

    fun onUserAction(navigation: FaqNavigation) {
        viewModelScope.launch(dispatchers.io()) {
            // Branches are tested in order; any other FaqNavigation value does nothing.
            when {
                navigation is FaqNavigation.NavigateToIncidentArticle -> {
                    val article = navigation.incidentArticle.faqArticle
                    router.navigateRoute(
                        direction = FaqRoute.faqArticleRoute(
                            articleUrl = article.url,
                            articleName = article.title,
                            faqType = navigation.faqType
                        )
                    )
                }

                navigation is FaqNavigation.ContactUs -> {
                    // The click is tracked before the flag check, so both the request route and
                    // the email path record it.
                    tracker.track(AnalyticsEvent.ContactUsClick(""))
                    if (FeatureFlags.createSupportRequestEnabled) {
                        router.navigateRoute(direction = NewRequestRoute(faqType = navigation.faqType))
                    } else {
                        // The email content is fetched, then handed to the screen as a one-shot
                        // event rather than as state.
                        val email = sectionRepository.getContent()
                        eventChannel.emit(FaqEmailEvent.SendEmail(email))
                    }
                }

                navigation == FaqNavigation.Dismiss -> {
                    router.pop()
                }
            }
        }
    }

    /**
     * Navigates on the caller's thread, unlike onUserAction, which launches on the IO dispatcher.
     */
    fun onArticleClick(articleUrl: String, articleName: String, faqType: FaqRoute.FaqType) {
        router.navigateRoute(FaqRoute.faqArticleRoute(articleUrl, articleName, faqType))
    }
}
