/*
 * Turns a post id into a screenshot-indicator click event and passes it to the callback.
 */
package app.timeline.reactions

import app.feed.model.PostEvent

class PostIdCallbackAdapter(
    private val callback: (PostEvent) -> Unit
) : (String) -> Unit {

    override fun invoke(postId: String) {
        callback(PostEvent.OnScreenshotIndicatorClicked(postId))
    }
}
