/*
 * Builds a key from the prefix and the owner's id and ignores the index, e.g. prefix "a" with
 * owner "u1" gives "a[_*_]u1".
 */
package app.timeline3

import app.moment.PostsViewState

class PostKeyBuilder(
  @JvmField val prefix: String
) : (Int, PostsViewState) -> String {
  override fun invoke(index: Int, item: PostsViewState): String {
    val postOwnerId: String = item.owner.id
    return "$prefix[_*_]$postOwnerId"
  }
}
