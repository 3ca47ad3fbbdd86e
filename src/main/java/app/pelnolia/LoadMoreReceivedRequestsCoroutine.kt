package app.pelnolia

internal class LoadMoreReceivedRequestsCoroutine(private val viewModel: JalvitixViewModel) {
    /**
     * Pages the job's received requests list; it must run inside a coroutine.
     */
    suspend fun run() {
        viewModel.job.requests.loadMore()
    }
}
