/*
 * Passes a batch of visible-post percentages to the sustainLookAtPost tracker's
 * trackSustainLookAtPostEventIfNeeded as one suspendable job.
 */
package app.timeline.friends

import app.post2.VisiblePostPercents

internal class TrackSustainLookAtPostJob(
    private val viewModel: FriendsTimelineViewModel,
    private val events: List<VisiblePostPercents>
) {
    public final suspend fun run() {
        viewModel.sustainLookAtPost.trackSustainLookAtPostEventIfNeeded(events)
    }
}
