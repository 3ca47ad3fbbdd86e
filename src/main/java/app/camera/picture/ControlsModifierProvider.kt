/*
 * Builds a Modifier inside a (Composer, Int) function. It clips the base Modifier to a
 * rounded-corner shape of 16 percent, then passes it to yd0.a_2.F together with the captured
 * interaction source and click callback, and returns the result.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape

class ControlsModifierProvider(
    private val scrollState: MutableInteractionSource,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Modifier {
    @Composable
    override fun invoke(composer: Composer, changed: Int): Modifier {
        return yd0.a_2.F(
            Modifier.clip(RoundedCornerShape(16)),
            scrollState = this@ControlsModifierProvider.scrollState,
            onClick = this@ControlsModifierProvider.onClick,
        )
    }
}
