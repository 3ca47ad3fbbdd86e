/*
 * Asks for the comment modification menu by sending the post id, the item's text as read at call
 * time, and the post's media type.
 */
package mentions.ui

import app.feed.model.PostEvent
import analytics4.PostType
import app.timeline.reactions.ReactionItem

class ReactionClickAction(
    private val callback: Function1<PostEvent, Unit>,
    private val item: ReactionItem,
    private val postId: String,
    private val postMediaType: PostType
) : Function0<Unit> {
    override fun invoke() {
        val text = item.text
        callback(PostEvent.DisplayCommentModificationMenu(postId, text, postMediaType))
    }
}
