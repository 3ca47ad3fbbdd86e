/*
 * Dialog body lambda that shows TermsSurface for the captured alert inside a size-limited, padded
 * modifier, or keeps the earlier output when the composer can skip.
 */
package terms.ui

import androidx.compose.ui.platform.w1_2
import g1.c0_2
import layout2.x1_2
import layout2.y1_2
import alert.dialog.AlertModel.Alert
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer

class DialogSurfaceContent(
    val dialogState: Alert,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // This skip test reads the flags this call received.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            c0_2.a_5
            x1_2.a
            w1_2.a_5
            // At most 400 wide, with 24 of horizontal padding.
            val modifier = y1_2(Float.NaN, 0.0f, 400.0f, 0.0f, 10).padding(horizontal = 24.0f.dp)
            // The stored changed value, not the incoming flags, is masked and extended before it
            // goes to TermsSurface.
            TermsSurface(dialogState, modifier, composer, (changed and 0xe) or 0x30, 0)
        }
    }
}
