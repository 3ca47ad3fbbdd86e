/*
 * Emits a scroll-to-top action, then sets the view model's loading flag to true.
 */
package app.timeline.friends

internal class BannerNewContentClickJob(private val viewModel: FriendsTimelineViewModel) {

    suspend operator fun invoke() {
        viewModel.events.emit(FriendsTimelineViewModel.FriendsAction.ScrollToTop)
        viewModel.isLoading.value = true
    }
}
