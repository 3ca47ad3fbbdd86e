/*
 * Suspending step that asks the sent-requests pager to load its next page.
 */
package app.pelnolia

import app.paging.loadMore

internal class LoadMoreSentRequestsCoroutine(private val viewModel: JalvitixViewModel) {
    suspend fun run() {
        viewModel.sources.sentRequests.pager.loadMore()
    }

}
