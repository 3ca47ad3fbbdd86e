/*
 * Serializable group of one user's posts; birthday defaults to false when absent.
 */
package app.entities

import kotlinx.serialization.Serializable
import app.entities.Post.PostUser

@Serializable
data class UserPosts(
  val user: PostUser,
  val region: String,
  val momentId: String,
  val birthday: Boolean = false,
  val posts: List<Post>
) {
  /**
   * Copies every other field, replacing only posts.
   */
  fun withPosts(posts: List<Post>): UserPosts = UserPosts(user, region, momentId, birthday, posts)
}
