/*
 * Keeps every argument of one ButtonBackground call, including its changed and defaults flags, so
 * the same call can be made again later with whatever composer invoke receives. The flags given to
 * invoke are ignored, and only the stored values shape the repeated call.
 */
package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composer
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier

/** Calls [ButtonBackground] again with the same arguments. */
class ButtonFullLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource,
    val elevation: ButtonElevation,
    val shape: Shape,
    val border: BorderStroke,
    val colors: ButtonColors,
    val contentPadding: PaddingValues,
    val content: (RowScope, Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Only the lowest bit of changed is forced on, so a stored 0x10 becomes 0x11 and an odd
        // value stays as it is; defaults is passed on untouched.
        ButtonBackground(
            onClick,
            modifier,
            enabled,
            interactionSource,
            elevation,
            shape,
            border,
            colors,
            contentPadding,
            content,
            composer,
            changed or 1,
            defaults,
        )
    }
}
