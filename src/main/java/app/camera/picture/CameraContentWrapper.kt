/*
 * Adapts SendOptionsSurface to a (Composer, Int) -> Unit function object, rendering it with the
 * enabled flag and content slot captured at construction.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class CameraContentWrapper(
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SendOptionsSurface(enabled, content)
    }
}
