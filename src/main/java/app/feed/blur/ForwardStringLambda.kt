/*
 * Calls onPostId with post.postId whenever it is invoked.
 */
package app.feed.blur

import app.moment.PostViewState

class ForwardStringLambda(private val onPostId: (String) -> Unit,
                          private val post: PostViewState) : () -> Unit {
  override fun invoke() {
    onPostId.invoke(post.postId)
    return
  }
}
