/*
 * Models what the friends timeline screen renders: loading, posts, empty or error. Every variant
 * exposes whether the grid switch is offered and what the camera button is, so the screen can read
 * both without matching on the variant.
 */
package app.timeline.friends

import app.collections.ReadOnlyList
import app.moment.PostsViewState
import ui.action.MenuItem2

/**
 * Our timeline screen view state.
 */
sealed interface TimelineViewState {

  val canSwitchToGrid: Boolean
  val cameraButtonState: MenuItem2

  /**
   * Loading state.
   */
  object LoadingState : TimelineViewState {
    override val canSwitchToGrid: Boolean
      get() = false
    override val cameraButtonState: MenuItem2
      get() = MenuItem2.Empty
  }

  /**
   * The state with members' posts.
   */
  data class WithPosts(
    val posts: ReadOnlyList<PostsViewState>,
    override val canSwitchToGrid: Boolean,
    override val cameraButtonState: MenuItem2,
  ) : TimelineViewState

  /**
   * The empty state.
   */
  data class Empty(
    val darkfestEnabled: Boolean,
    val hasPosted: Boolean,
    override val cameraButtonState: MenuItem2,
  ) : TimelineViewState {
    /**
     * The empty state never offers the grid switch, but unlike loading and error it keeps a real
     * camera button.
     */
    override val canSwitchToGrid: Boolean
      get() = false
  }

  /**
   * The error state.
   */
  data class Error(
    val error: String,
  ) : TimelineViewState {
    override val cameraButtonState: MenuItem2
      get() = MenuItem2.Empty

    override val canSwitchToGrid: Boolean
      get() = false
  }
}
