/*
 * Adapts a PostOption callback into a no-argument function that always reports
 * PostOption.PostVisibility.
 */
package app.camera.picture

import app.camera.state2.PostOption

class PostVisibilityHandler(onAction: (PostOption) -> Unit) : () -> Unit by {
  onAction(PostOption.PostVisibility)
}
