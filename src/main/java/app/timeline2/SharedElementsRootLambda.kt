/*
 * Shows the timeline with a crossfading caption screen layered above it for the post held in
 * selectedPost. Selecting a post sets that state, and closing sets it back to null.
 */
package app.timeline2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.editcaption.params.PostCaptionScreen
import analytics4.ScreenName as ScreenOrigin
import app.feed.model.PostIdAndTakenAt

@Composable
fun SharedElementsRootLambda(selectedPost: MutableState<PostIdAndTakenAt?>) {
  // Keyed on the state holder, so TimelineScreen gets the same callback across recompositions.
  val onPostSelected = remember(selectedPost) { { post: PostIdAndTakenAt -> selectedPost.value = post } }
  TimelineScreen(onPostSelected)
  Crossfade(
      targetState = selectedPost.value,
      animationSpec = tween(300),
      label = ""
  ) { post ->
    if (post != null) {
      // Clearing the state crossfades back to an empty layer over 300 ms.
      val onClose = remember(selectedPost) { { selectedPost.value = null } }
      PostCaptionScreen(post, ScreenOrigin.TimelineFriends, onClose)
    }
  }
}
