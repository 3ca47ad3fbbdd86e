/*
 * Reads composition local j7.a_5, casts it to i7_2 and passes its k value to f7_2.a, together with
 * a ButtonRowContent body wrapped by n1.b_2.b.
 */
package app.ui.button

import c1.f7_2
import c1.i7_2
import c1.j7
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Provides a text style from the theme's typography to the row content. */
class ButtonBoxContent(
    val contentPadding: PaddingValues,
    val content: (RowScope, Composer, Int) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The previous output is kept only when the flags masked with 0xb equal 2 and the composer
        // allows skipping.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            f7_2.a(
                (composer.consume(j7.a_5) as i7_2).k,
                n1.b_2.b(composer, 1435710538, ButtonRowContent(contentPadding, content, changed)),
                composer,
                48,
            )
        }
    }
}
