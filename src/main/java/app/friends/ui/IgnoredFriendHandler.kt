/*
 * Ignores the given user; the preview passes it as onHideFriend.
 */
package app.friends.ui

import app.ui.model.BasicUserUi

object IgnoredFriendHandler : Function1<BasicUserUi, Unit> {
    override fun invoke(p1: BasicUserUi) {
        // no-op
    }
}
