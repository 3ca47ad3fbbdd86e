/*
 * Builds a BasicUser from the owner's id and user name, with an empty full name, passes it through
 * c_2.u, and calls onUserAction with FriendRequestState.Hidden.
 */
package app.feed.blur

import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import app.moment.PostsViewState
import app.moment.FriendRequestState
import app.ui.model.BasicUserUi

class BuildPostLambda(
  private val owner: PostsViewState.Owner,
  private val photoUrl: String?,
  private val onUserAction: (BasicUserUi, FriendRequestState) -> Unit
) : () -> Unit {
  override fun invoke() {
    // A null photoUrl becomes an empty string, because BasicUser is given a String here.
    onUserAction.invoke(c_2.u(BasicUser(owner.id, owner.userName, "", photoUrl ?: "")), FriendRequestState.Hidden)
    return
  }
}
