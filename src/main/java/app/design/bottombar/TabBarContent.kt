/*
 * A composable lambda object that holds TabBar's arguments as fields and calls TabBar with them
 * when the composer invokes it.
 */
package app.design.bottombar

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope

class TabBarContent(
    @JvmField val elevation: Float,
    @JvmField val flags: Int,
    @JvmField val index: Int,
    @JvmField val background: Long,
    @JvmField val contentColor: Long,
    @JvmField val shape: PaddingValues,
    @JvmField val modifier: Modifier,
    @JvmField val content: (RowScope, Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used, and the flags are passed on with their lowest bit set.
        TabBar(elevation, flags or 1, index, background, contentColor, shape, composer, modifier, content)
    }
}
