/*
 * Suspending step that asks the suggestions pager to load its next page.
 */
package app.pelnolia

import app.paging.loadMore

internal class LoadMoreSuggestionsCoroutine(private val viewModel: JalvitixViewModel) {
    suspend fun run() {
        viewModel.sources.suggestions.pager.loadMore()
    }

}
