/*
 * Holds the arguments of one composition of the camera prompt and, when invoked with a composer,
 * calls showAddCameraPrompt again with them.
 */
package app.gallery

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposes [showAddCameraPrompt] with the arguments of its last composition.
 */
class CameraPromptRestarter(
	@JvmField val size: Float,
	@JvmField val changed: Int,
	@JvmField val defaultFlags: Int,
	@JvmField val modifier: Modifier?,
	@JvmField val text: String,
	@JvmField val onOpenCamera: () -> Unit,
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		// Bit 0 is set on the stored changed flags before they are passed on, and the incoming
		// changedFlags are not used.
		showAddCameraPrompt(size, yd0.a_2.p0(changed or 1), defaultFlags, composer, modifier, text, onOpenCamera)
	}
}
