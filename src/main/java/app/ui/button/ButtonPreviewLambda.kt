/*
 * Stores the flags of one ButtonPreview call and repeats that call with the lowest flag bit set.
 */
package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/** Calls [ButtonPreview] again. */
class ButtonPreviewLambda(
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        ButtonPreview(composer, changed or 1)
    }
}
