/*
 * Renders PictureView as an AnimatedVisibility content slot. When it enters composition, it
 * launches ShowVisibleCoroutine with the shared visibility flag. It builds a toggle action and a
 * CaptureResultMapper, both given the caller's CameraUserAction callback. Each object is
 * remembered, so recomposition reuses it until its inputs change.
 */
package app.camera.picture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.camera.state2.SendPictureViewState
import app.camera.state2.CameraUserAction

class FadeVisibilityContent(
    private val visible: MutableState<Boolean>,
    private val onVisibilityChanged: (CameraUserAction) -> Unit,
) : (AnimatedVisibilityScope, SendPictureViewState, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        state: SendPictureViewState,
        composer: Composer,
        changed: Int,
    ) {
        val showVisible = remember(visible) { ShowVisibleCoroutine(visible, null) }
        // Keyed on Unit, so the coroutine runs once per entry into composition rather than on
        // every recomposition.
        LaunchedEffect(Unit, showVisible)

        val onVisibilityChange = remember(onVisibilityChanged, visible) {
            ToggleVisibilityAction(visible, onVisibilityChanged)
        }

        val onAction = remember(onVisibilityChanged) {
            CaptureResultMapper(onVisibilityChanged)
        }

        PictureView(state, onVisibilityChange, onAction)
    }
}
