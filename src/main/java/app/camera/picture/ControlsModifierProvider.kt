package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

class ControlsModifierProvider(
    private val scrollState: s0.l_2,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Modifier {
    @Composable
    override fun invoke(composer: Composer, changed: Int): Modifier {
        // Builds a new Modifier chain from the stored scroll state and click handler each time it
        // is invoked.
        return yd0.a_2.F(
            Modifier.clip(z0.i_2.a(16)),
            scrollState = this@ControlsModifierProvider.scrollState,
            onClick = this@ControlsModifierProvider.onClick,
        )
    }
}
