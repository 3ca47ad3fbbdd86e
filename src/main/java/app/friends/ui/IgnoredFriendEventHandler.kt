/*
 * Takes a user and a friend request state and does nothing; the preview uses it as
 * onFriendClicked.
 */
package app.friends.ui

import app.moment.FriendRequestState
import app.ui.model.BasicUserUi

object IgnoredFriendEventHandler : Function2<BasicUserUi, FriendRequestState, Unit> {
    override fun invoke(p1: BasicUserUi, p2: FriendRequestState) {
        // no-op
    }
}
