package app.ui.button

import kotlin.jvm.internal.Lambda

/** Calls [ButtonPreview] again. */
class ButtonPreviewLambda(
    val changed: Int,
) : Lambda<Unit>(2), (g1.j_2, Int) -> Unit {

    override fun invoke(composer: g1.j_2, flags: Int) {
        // The incoming flags are ignored, and bit 0 is always set in changed.
        ButtonPreview(composer, changed or 1)
    }
}
