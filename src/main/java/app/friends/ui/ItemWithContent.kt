/*
 * Turns a (Composer, Int) content lambda into a lazy item body. It skips when the flags mask to 16
 * and composer.skipping is true; otherwise it calls content with flags 0.
 */
package app.friends.ui

import androidx.compose.foundation.lazy.LazyItemScope as b0_2
import androidx.compose.runtime.Composer

class ItemWithContent(val content: (Composer, Int) -> Unit) : Function3<b0_2, Composer, Int, Unit> {
    override fun invoke(scope: b0_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(composer, 0)
        }
    }
}
