package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Runs a content slot inside the row; the row scope itself is not passed on. */
class ButtonLabelContent(
    val changed: Int,
    val content: (Composer, Int) -> Unit,
) : Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // 0x51 tests bits 0, 4 and 6, and the test holds only when bit 4 alone is set.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 28 to 30 of changed become the slot's bits 1 to 3.
            content(
                composer,
                (changed shr 27) and 0xe,
            )
        }
    }
}
