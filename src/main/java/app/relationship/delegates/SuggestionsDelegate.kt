package app.relationship.delegates

import app.analytics.events.AnalyticsSink
import app.common.list.PageData
import app.common.list.Pager
import app.common.list.PagerResult
import app.common.list.toBasicUserPage
import app.entities.BasicUser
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
    private val pager = Pager(
        useCase.suggestions,
        SuggestionsMapper(),
        fetcher = useCase::loadSuggestions
    )

    val flow: Flow<PageData<BasicUser>> = SuggestionsFlow(pager.flow)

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
