/*
 * Pairs one post with its author's user, region, moment id and birthday flag, with value-based
 * equality over all five fields.
 */
package app.entities

import app.entities.Post.PostUser

class UserWithPost(
  val user: PostUser,
  val region: String,
  val momentId: String,
  val birthday: Boolean,
  val post: Post
) {

  /**
   * Same reference returns true at once; otherwise every field must match in turn.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserWithPost) return false
    if (user != other.user) return false
    if (region != other.region) return false
    if (momentId != other.momentId) return false
    if (birthday != other.birthday) return false
    if (post != other.post) return false
    return true
  }

  /**
   * Folds the field hashes in declaration order with multiplier 31, so equal instances hash alike;
   * birthday adds 1 or 0.
   */
  override fun hashCode(): Int {
    var result = user.hashCode()
    result = result * 31 + region.hashCode()
    result = result * 31 + momentId.hashCode()
    result = result * 31 + (if (birthday) 1 else 0)
    result = result * 31 + post.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserWithPost(user=$user, region=$region, momentId=$momentId, birthday=$birthday, post=$post)"
  }
}
