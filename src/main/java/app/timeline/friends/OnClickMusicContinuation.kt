/*
 * Calls the view model's music click handler with three nulls and false.
 */
package app.timeline.friends

class OnClickMusicContinuation(private val viewModel: FriendsTimelineViewModel) {
    suspend operator fun invoke() {
        viewModel.onClickMusic(null, null, null, false)
    }
}
