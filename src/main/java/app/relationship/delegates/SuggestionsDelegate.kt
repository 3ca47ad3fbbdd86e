package app.relationship.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.paging.PagedState as PageData
import app.paging.Pager
import app.paging.PagerResult
import app.paging.toBasicUserPage
import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import app.ui.model.BasicUserUi
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsDelegate(
    private val useCase: SuggestionsUseCase,
    private val session: AnalyticsSink
) {
    /**
     * A Failure from either the contact load or the suggestion load in loadSuggestions is what
     * this pager receives.
     */
    val pager = Pager(
        useCase.suggestions,
        SuggestionsMapper(),
        fetcher = useCase::loadSuggestions
    )

    val state: Flow<PageData<BasicUser>> = SuggestionsFlow(pager.flow)

    suspend fun load(mode: ContactsRefreshMode) = pager.load(mode)

    /** Hides the suggested user; the repository moves them to the hidden users. */
    suspend fun hide(user: BasicUserUi) {
        // The removal is tracked before the API call, so the event is recorded even if the
        // removal fails.
        session.track(AnalyticsEvent.SuggestionAction.Removed(8, ScreenName.RelationshipsSuggestions, user.uid))
        useCase.repository.removeSuggestions(c_2.t(user))
    }

    /**
     * Wraps the whole suggestions list as one page without next-page information.
     */
    private class SuggestionsMapper: (List<BasicUser>) -> PagerResult<BasicUser> {
        // Every emission carries the full filtered list, so an empty list still arrives as an
        // empty page.
        override fun invoke(page: List<BasicUser>): PagerResult<BasicUser> = PagerResult.Loaded(page,
            null)
    }

    /**
     * Maps each page of the pager to a page of basic users.
     */
    private class SuggestionsFlow(
        private val upstream: Flow<PageData<BasicUser>>
    ) : Flow<PageData<BasicUser>> {
        override suspend fun collect(collector: FlowCollector<PageData<BasicUser>>) {
            upstream.collect(SuggestionsCollector(collector))
        }

        private class SuggestionsCollector<T>(
            private val downstream: FlowCollector<PageData<BasicUser>>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast throws ClassCastException if upstream emits a non-PageData value.
                downstream.emit(toBasicUserPage(value as PageData<*>))
            }
        }
    }
}
