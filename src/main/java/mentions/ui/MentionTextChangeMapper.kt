/*
 * Wraps the received text in a profile-mention click event for the callback.
 */
package mentions.ui

import app.feed.model.PostEvent

class MentionTextChangeMapper(
    private val callback: Function1<PostEvent, Unit>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        callback(PostEvent.OnClickProfileMentioned(text))
    }
}
