/*
 * Adapts PictureViewContent to a (Composer, Int) -> Unit function object, rendering it with the
 * view state, the dismiss callback and the post-option handler captured at construction.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.camera.state2.PostOption
import app.camera.state2.SendPictureViewState

class FriendPostAvailableWrapper(
    private val state: SendPictureViewState,
    private val onDismiss: () -> Unit,
    private val onEvent: (PostOption) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        PictureViewContent(state, onDismiss, onEvent)
    }
}
