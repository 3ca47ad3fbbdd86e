/*
 * Calls onUserName with owner.userName whenever it is invoked.
 */
package app.feed.blur

import app.moment.PostsViewState

class ForwardSecondStringLambda(private val onUserName: (String) -> Unit,
                                private val owner: PostsViewState.Owner) : () -> Unit {
  override fun invoke() {
    onUserName.invoke(owner.userName)
    return
  }
}
