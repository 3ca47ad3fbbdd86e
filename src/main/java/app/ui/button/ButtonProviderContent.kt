package app.ui.button

import g1.c3_2
import g1.j0_2
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope

/** Provides the color from the state as content color to the button content. */
class ButtonProviderContent(
    val colorState: c3_2<w1.u_2>,
    val contentPadding: PaddingValues,
    val content: (RowScope, g1.j_2, Int) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (g1.j_2, Int) -> Unit {

    override fun invoke(composer: g1.j_2, flags: Int) {
        if ((flags and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // The state's value is read only when this content runs, and padding, slot and changed
            // go unchanged to ButtonBoxContent.
            j0_2.a(
                arrayOf(
                    c1.c0_2.a_5.b(w1.u_2.d(colorState.value.a)),
                ),
                n1.b_2.b(composer, 266736667, ButtonBoxContent(contentPadding, content, changed)),
                composer,
                56,
            )
        }
    }
}
