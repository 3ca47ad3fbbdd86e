package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import w1.n0_2
import androidx.compose.runtime.Composer

/** Calls [ButtonBackground] again with the same arguments. */
class ButtonFullLambda(
    val onClick: () -> Unit,
    val modifier: r1.f_2,
    val enabled: Boolean,
    val interactionSource: s0.l_2,
    val elevation: c1.p_2,
    val shape: n0_2,
    val border: q0.t_2,
    val colors: c1.n_2,
    val contentPadding: PaddingValues,
    val content: (RowScope, Composer, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, bit 0 is always set in changed, so 6 becomes 7, and
        // defaults is passed unchanged.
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
