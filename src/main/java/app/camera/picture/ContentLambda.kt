/*
 * Holds the arguments of one SendOptionsSheet call so the composer can replay it as a (Composer,
 * Int) function. Invoking it calls SendOptionsSheet again with the same state, flag and content.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.camera.state2.CameraPreviewViewState

// Recomposition entry point that redraws SendOptionsSheet with the captured arguments.
class ContentLambda(
    private val cameraState: CameraPreviewViewState,
    private val skippable: Boolean,
    private val content: (@Composable () -> Unit),
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flag argument passed to invoke is ignored, and only the captured changed value is used.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // The captured flags go in with their lowest bit set, passed through updateChangedFlags.
        SendOptionsSheet(
            cameraState,
            skippable,
            content,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
