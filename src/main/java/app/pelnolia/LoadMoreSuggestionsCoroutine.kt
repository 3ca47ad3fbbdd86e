package app.pelnolia

internal class LoadMoreSuggestionsCoroutine(private val viewModel: JalvitixViewModel) {
    /**
     * Requests the next page from the job's suggestions section; this is suspending.
     */
    suspend fun run() {
        viewModel.job.suggestions.loadMore()
    }

}
