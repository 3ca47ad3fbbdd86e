/*
 * Keeps one ButtonLayout call's arguments, among them three ButtonScope content slots and the
 * changed and defaults flags, and repeats that call with the composer given to invoke, ignoring
 * the flags invoke receives.
 */
package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.material.ButtonColors

/** Calls [ButtonLayout] again with the same arguments. */
class ButtonLambda(
    val enabled: Boolean,
    val elevation: ButtonElevation,
    val colors: ButtonColors,
    val textStyle: r2.z_2,
    val hasBorder: Boolean,
    val contentPadding: PaddingValues,
    val leadingContent: (ButtonScope, Composer, Int) -> Unit,
    val mainContent: (ButtonScope, Composer, Int) -> Unit,
    val trailingContent: (ButtonScope, Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit of changed is set whatever was stored, so 0x6 becomes 0x7; defaults goes
        // through as stored.
        ButtonLayout(
            enabled,
            elevation,
            colors,
            textStyle,
            hasBorder,
            contentPadding,
            leadingContent,
            mainContent,
            trailingContent,
            composer,
            changed or 1,
            defaults,
        )
    }
}
