package viewmodel

class RetryDeleteVideoAction(
    private val viewModel: VideosMemoriesViewModel,

    private val videoId: String,
    private val index: Int
) : () -> Unit
{

    // Makes the same deleteVideo call as DeleteVideoAction, with identical arguments.
    override fun invoke() = viewModel.deleteVideo(videoId, index)

}
