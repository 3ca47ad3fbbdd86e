/*
 * Suspending step that asks the received-requests pager to load its next page.
 */
package app.pelnolia

import app.paging.loadMore

internal class LoadMoreReceivedRequestsCoroutine(private val viewModel: JalvitixViewModel) {
    suspend fun run() {
        viewModel.sources.receivedRequests.pager.loadMore()
    }
}
