/*
 * Watches the preview's stream state and, on each switch to STREAMING, reports the facing taken
 * from its selector.
 */
package app.camera.state

import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.lifecycle.Observer
import camera.Facing

class FacingChangeObserver(
    private val onCameraOpened: (Facing) -> Unit,
    private val selector: CameraSelector
) : Observer<PreviewView.StreamState> {
    override fun onChanged(value: PreviewView.StreamState) {
        if (value == PreviewView.StreamState.STREAMING) onCameraOpened(
            when {
                // Only the exact default front selector maps to Front.
                selector == CameraSelector.DEFAULT_FRONT_CAMERA -> Facing.Front
                else -> Facing.Back
            }
        )
    }

}
