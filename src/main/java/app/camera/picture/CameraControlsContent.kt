/*
 * Supplies a Modifier from a (Composer, Int) function by passing the base Modifier, the captured
 * interaction source, two nulls, true and EmptyAction to q0.w_2.e and returning its result.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource

class CameraControlsContent(
    private val contentState: MutableInteractionSource,
) : (Composer, Int) -> Modifier {
    @Composable
    override fun invoke(composer: Composer, changed: Int): Modifier {
        return q0.w_2.e(
            Modifier,
            contentState,
            null,
            true,
            null,
            EmptyAction,
        )
    }
}
