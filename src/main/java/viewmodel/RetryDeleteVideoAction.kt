package viewmodel

class RetryDeleteVideoAction(
    private val viewModel: VideosMemoriesViewModel,

    private val videoId: String,
    private val index: Int
) : () -> Unit
{

    // Makes the same reportVideoAction call as DeleteVideoAction, with identical arguments.
    override fun invoke() = reportVideoAction(viewModel = viewModel, videoId = videoId, index = index)

}
