package app.pelnolia

internal class LoadMoreSentRequestsCoroutine(private val viewModel: JalvitixViewModel) {
    /**
     * Suspending pager for the job's sent requests list; it needs a coroutine.
     */
    suspend fun run() {
        viewModel.job.sent.loadMore()
    }

}
