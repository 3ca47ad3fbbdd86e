/*
 * A composable lambda that holds padding, a color, row content and the enclosing call's flags.
 * When it is invoked, it calls c1.l_2.b with a modifier padded by that padding, a transparent
 * color, the held color and the content.
 */
package app.design.bottombar

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope

class TabBoxContent(
    @JvmField val shape: PaddingValues,
    @JvmField val color: Long,
    @JvmField val content: (RowScope, Composer, Int) -> Unit,
    @JvmField val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed mask and composer.skipping allow it, the group is skipped and nothing
        // is emitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(shape)
            c1.l_2.b(
                0,
                ((flags shr 3) and 0x380) or 0xc30 or (flags and 0x70000),
                16,
                Color.Transparent.value.toLong(),
                color,
                null,
                composer,
                modifier,
                content
            )
        }
    }
}
