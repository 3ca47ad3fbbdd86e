/*
 * Lazy list item body that shows a header's user name with an animated fade, skipping the call
 * when the change flags and the composer allow it.
 */
package mentions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timeline.reactions.AnimatedScaleReader
import app.timeline.reactions.ReactionsHeader

class MentionItemComposable(private val item: ReactionsHeader, private val animatedScale: AnimatedScaleReader) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws unless the header is the WithUser variant, so this item must only be
            // built for such headers.
            MentionPickerComposable(
                modifier = Modifier,
                userName = (item as ReactionsHeader.WithUser).userName,
                reactionAnimAlpha = animatedScale
            )
        }
    }
}
