package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues

/** Calls [ButtonLayout] again with the same arguments. */
class ButtonLambda(
    val enabled: Boolean,
    val elevation: ButtonElevation,
    val colors: c1.n_2,
    val textStyle: r2.z_2,
    val hasBorder: Boolean,
    val contentPadding: PaddingValues,
    val leadingContent: (ButtonScope, g1.j_2, Int) -> Unit,
    val mainContent: (ButtonScope, g1.j_2, Int) -> Unit,
    val trailingContent: (ButtonScope, g1.j_2, Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), (g1.j_2, Int) -> Unit {

    /**
     * The incoming flags are ignored, and only the values captured here are used.
     */
    override fun invoke(composer: g1.j_2, flags: Int) {
        // Bit 0 is always set in the flags passed on, so 4 arrives as 5, while defaults is passed
        // unchanged.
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
