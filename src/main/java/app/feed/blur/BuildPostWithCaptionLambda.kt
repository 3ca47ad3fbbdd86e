/*
 * Same as BuildPostLambda, except that the BasicUser also carries owner.fullName. The result goes
 * through c_2.u and is sent to onUserAction together with FriendRequestState.Hidden.
 */
package app.feed.blur

import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import app.moment.PostsViewState
import app.ui.model.BasicUserUi
import app.moment.FriendRequestState

class BuildPostWithCaptionLambda(
  private val owner: PostsViewState.Owner,
  private val photoUrl: String?,
  private val onUserAction: (BasicUserUi, FriendRequestState) -> Unit
) : () -> Unit {
  override fun invoke() {
    onUserAction.invoke(c_2.u(BasicUser(owner.id, owner.userName, owner.fullName, photoUrl ?: "")), FriendRequestState.Hidden)
    return
  }
}
