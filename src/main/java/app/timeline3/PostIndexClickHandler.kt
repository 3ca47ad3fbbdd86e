/*
 * Turns a pager index into onCommentClick with the owner id and the id of the post at that index.
 */
package app.timeline3

import app.moment.PostsViewState

class PostIndexClickHandler(
  @JvmField val onCommentClick: (String, String) -> Unit,
  @JvmField val item: PostsViewState) : (Int) -> Unit {
  override fun invoke(index: Int) {
    onCommentClick(item.owner.id, item.posts[index].postId)
  }
}
