/*
 * Serializable holder of a user's own posts, with the author's region, moment id and birthday
 * flag.
 */
package app.entities

import kotlinx.serialization.Serializable
import app.entities.Post.PostUser

@Serializable
data class MyPosts(
  val user: PostUser,
  val region: String,
  val momentId: String,
  val birthday: Boolean,
  val posts: List<MyPost>
) {
  /**
   * Builds a new instance with only the post list replaced; the receiver is unchanged.
   */
  fun withPosts(posts: List<MyPost>): MyPosts = MyPosts(user, region, momentId, birthday, posts)

  companion object {
    const val DEFAULT_REGION = ""
    const val DEFAULT_MOMENT_ID = ""
    const val DEFAULT_BIRTHDAY = false
  }
}
