/*
 * A composable lambda that holds an optional selected index, an a2.c_2 tab and the enclosing
 * flags. It draws a ToolbarIcon with horizontal spacing.m padding unless the composer can skip the
 * group.
 */
package app.design.bottombar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.design.bottombar.ToolbarIcon
import app.theme.Spacing as spacing
class TabContentLambda(
    @JvmField val selectedIndex: Int?,
    @JvmField val tab: a2.c_2,
    @JvmField val flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes the enclosing call's change flags on for the captured arguments.
            val shifted = flags shr 3
            // A null selectedIndex is passed through as it is. The flag mask comes only from the
            // shifted bits, and the last argument is a fixed 0.
            ToolbarIcon(
                Modifier.padding(horizontal = spacing.m),
                selectedIndex,
                tab,
                composer,
                (shifted and 0x70) or (shifted and 0x380),
                0
            )
        }
    }
}
