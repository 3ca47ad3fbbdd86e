/*
 * Converts the current owner into a BasicUser, defaulting a null photoUrl to an empty string, runs
 * it through c_2.u and passes the result to onDelete.
 */
package app.feed.blur

import androidx.navigation.fragment.c_2
import app.entities.BasicUser
import app.moment.PostsViewState
import app.ui.model.BasicUserUi

class PostDeleteLambda(private val onDelete: (BasicUserUi) -> Unit, private val postsViewState: PostsViewState) : () -> Unit {
  override fun invoke() {
    // The owner is read when the lambda is invoked, not when it is built.
    val owner = postsViewState.owner
    onDelete.invoke(c_2.u(BasicUser(owner.id, owner.userName, owner.fullName, owner.photoUrl ?: "")))
    return
  }
}
