package viewmodel

class DeleteVideoAction(
    private val viewModel: VideosMemoriesViewModel,
    private val videoId: String, private val index: Int
) : () -> Unit {

    /**
     * Passes the same videoId and index straight to the view model's deleteVideo.
     */
    override fun invoke() =
        viewModel.deleteVideo(videoId, index)
}
