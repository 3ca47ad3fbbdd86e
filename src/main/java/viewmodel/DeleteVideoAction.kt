package viewmodel

class DeleteVideoAction(
    private val viewModel: VideosMemoriesViewModel,
    private val videoId: String, private val index: Int
) : () -> Unit {

    /**
     * Passes the same videoId and index straight to reportVideoAction.
     */
    override fun invoke() =
        reportVideoAction(viewModel = viewModel, videoId = videoId, index = index)
}
