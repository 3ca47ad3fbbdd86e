/*
 * Runs the view model's music-banner dismissal as a suspendable job.
 */
package app.timeline.friends

internal class DismissMusicContinuation(private val viewModel: FriendsTimelineViewModel) {
    public final suspend fun run() {
        viewModel.dismissMusicDiscoverabilityIfLogged()
    }
}
