/*
 * A callback that takes a music link and reports OnOpenMusicClicked for the captured post.
 */
package app.feed.blur

import app.feed.blur.FeedClickEvent.OnOpenMusicClicked
import app.moment.PostViewState

class MusicLinkLambda(
    private val onLinkSelected: (FeedClickEvent) -> Unit,
    private val request: PostViewState) : (String) -> Unit {
    override fun invoke(musicLink: String) {
        // The event carries only the captured post id.
        onLinkSelected(
            OnOpenMusicClicked(postId = request.postId),
        )
    }
}
