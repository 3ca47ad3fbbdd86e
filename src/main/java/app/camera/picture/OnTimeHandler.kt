/*
 * Adapts a PostOption callback into a no-argument function that always reports PostOption.OnTime.
 */
package app.camera.picture

import app.camera.state2.PostOption

class OnTimeHandler(onAction: (PostOption) -> Unit) : () -> Unit by {
  onAction(PostOption.OnTime)
}
