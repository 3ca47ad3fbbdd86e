package app.timeline.friends

/**
 * Calls the view model's post grid view click handler with three null arguments.
 */
class OnClickPostGridViewContinuation(private val viewModel: FriendsTimelineViewModel) {
    suspend operator fun invoke() {
        viewModel.onClickPostGridView(null, null, null)
    }
}
