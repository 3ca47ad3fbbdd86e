package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/** Runs a content slot and passes on its part of the caller's change flags. */
class ContentSlotLambda(
    val changed: Int,
    val content: (Composer, Int) -> Unit,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The skip test holds only when bits 0 and 3 of flags are clear and bit 1 is set.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 25 to 27 of changed become the slot's bits 1 to 3, so 0x0E000000 gives 0xe.
            content(composer, (changed shr 24) and 0xe)
        }
    }
}
