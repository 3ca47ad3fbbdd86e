/*
 * Lazy-list item body that shows ErrorWithRetry wired to onTextAction, with its change flags built
 * from the scope, the incoming flags and those captured at construction.
 */
package app.timeline3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import errorview.ErrorWithRetry

public class ActionBarContent(@JvmField val onTextAction: () -> Unit, @JvmField val changed: Int) : (LazyItemScope, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$item`: LazyItemScope, it: Composer, itemChanged: Int) {
        var dirty = itemChanged
        // Asks the composer about the scope only when the incoming flags carry no information
        // about it.
        if ((dirty and 0xE) == 0) dirty = dirty or (if (it.changed(`$this$item`)) 0x4 else 0x2)
        if ((dirty and 0x5B) == 0x12 && it.skipping) it.skipToGroupEnd() else ErrorWithRetry(`$this$item`, onTextAction, it, (dirty and 0xE) or ((changed shr 0x9) and 0x70))
    }
}
