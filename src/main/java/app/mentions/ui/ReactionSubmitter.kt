/*
 * Wraps a comment string in a PostEvent.SendComment for the current post and hands it to the view
 * model's onUserAction.
 */
package app.mentions.ui

import app.feed.model.EvraRoPage
import app.feed.model.PostEvent
import app.reactions.viewmodel.ReactionsViewModel

/**
 * Sends the given comment text for the post.
 */
class ReactionSubmitter(
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
) : (String) -> Unit {
    override fun invoke(comment: String) {
        val sendCommentToUser = postState.evraRoSection
        // The post ID and media type come from evraRoSection at the moment of sending.
        viewModel.onUserAction(
            event = PostEvent.SendComment(
                postId = sendCommentToUser.postId,
                sendCommentToText = comment,
                sendCommentToMediaType = sendCommentToUser.mediaType,
            ),
        )
    }
}
