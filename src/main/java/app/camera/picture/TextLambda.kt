/*
 * Holds the arguments of one SheetTitle call so the composer can replay it. Invoking it reruns
 * SheetTitle with the captured flags, defaults value, modifier and text.
 */
package app.camera.picture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition entry point that redraws SheetTitle with the captured arguments.
class TextLambda(
    private val changed: Int,
    private val defaults: Int,
    private val modifier: Modifier,
    private val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // The composer goes third, between defaults and modifier, and the flag argument given to
        // invoke is dropped.
        SheetTitle(
            updateChangedFlags(changed or 1),
            defaults,
            composer,
            modifier,
            text,
        )
    }
}
