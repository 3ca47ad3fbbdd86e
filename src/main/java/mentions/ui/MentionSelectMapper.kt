/*
 * On a user tap, it opens that user's profile through the callback while selection is active, and
 * otherwise just clears the selection.
 */
package mentions.ui

import app.feed.model.PostEvent
import app.ui.model.BasicUserUi

class MentionSelectMapper(
    private val isSelected: Function0<Boolean>,
    private val onDeselect: Function0<Unit>,
    private val callback: Function1<PostEvent, Unit>
) : Function1<BasicUserUi, Unit> {
    override fun invoke(user: BasicUserUi) {
        if (isSelected()) {
            callback(PostEvent.OnClickProfile(user))
        } else {
            onDeselect()
        }
    }
}
