/*
 * Represents one entry in the feed's post list, each keyed by postId. An entry is either a normal
 * post with its view state or a dismissed placeholder that shows the user's background image and a
 * styled subtitle.
 */
package fof.ui.state

import app.moment.PostsViewState
import androidx.compose.ui.text.AnnotatedString as StyledText

sealed interface PostSuggestion {
  val postId: String

  data class Default(
    val post: PostsViewState,
    override val postId: String,
  ) : PostSuggestion

  data class Dismissed(
    val userId: String,
    val backgroundImageUrl: String,
    override val postId: String,
    val title: String,
    val subTitle: StyledText,
  ) : PostSuggestion
}
