/*
 * Reads colorState.value during composition, turns its a field into a value with w1.u_2.d and
 * supplies it through c1.c0_2.a_5.b as the only entry passed to j0_2.a. The body given to j0_2.a
 * is a ButtonBoxContent with the same padding, content and flags.
 */
package app.ui.button

import androidx.compose.runtime.State
import g1.j0_2
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Provides the color from the state as content color to the button content. */
class ButtonProviderContent(
    val colorState: State<w1.u_2>,
    val contentPadding: PaddingValues,
    val content: (RowScope, Composer, Int) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The state is read only in the else branch, so a skipped pass does not read it.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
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
