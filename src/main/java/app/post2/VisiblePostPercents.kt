/*
 * Pairs a post owner id and an optional post id with a visible-percent value.
 */
package app.post2

data class VisiblePostPercents(
  val postOwnerId: String,
  val visiblePercent: Float,
  val postId: String?
)
