package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.RowScope

/** Runs a content slot inside the row; the row scope itself is not passed on. */
class ButtonLabelContent(
    val changed: Int,
    val content: (g1.j_2, Int) -> Unit,
) : Lambda<Unit>(3), (RowScope, g1.j_2, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: g1.j_2, flags: Int) {
        // 0x51 tests bits 0, 4 and 6, and the test holds only when bit 4 alone is set.
        if ((flags and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            // Bits 28 to 30 of changed become the slot's bits 1 to 3.
            content(
                composer,
                (changed shr 27) and 0xe,
            )
        }
    }
}
