package terms.ui

import c1.b0_2
import com.evraro.ft.R
import g1.c0_2
import app.ui.textfield.AppText
import app.ui.textfield.TextAutoSize
import app.ui.button.ButtonScope
import app.util2.x_2
import w1.u_2
import app.dialog.CancelAction
import androidx.compose.ui.Modifier

class CancelButtonContent(
    val state: CancelAction
) : (ButtonScope, g1.j_2, Int) -> Unit {
    override fun invoke(sc: ButtonScope, composer: g1.j_2, changed: Int) {
        // Only the scope's flags are tested; skipping needs bits 1 and 4 set, and bits 0, 3 and 6
        // clear.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.K(sc)) 4 else 2) else changed) and 0x5b) == 18 &&
            composer.t()
        ) {
            composer.y()
        } else {
            c0_2.a_5
            val modifier = Modifier
            val customText = state.customText
            composer.e(-218081466)
            // customText wins; the general_cancel string is used only when it is null.
            val text = customText ?: b0_2.S(R.string.general_cancel, composer)
            composer.I()
            val textStyle = sc.textStyle
            // The content colour for this button style is applied with the scope's contentAlpha.
            val color = u_2.b((sc.colors.contentColor(sc.buttonStyle, composer).value as u_2).a, sc.contentAlpha)
            val autoSize = TextAutoSize(x_2.E(8), sc.textStyle.a.b)
            AppText(
                text, modifier, color, null, null, null, 0L, null, c3.h_2(3), 0L, 0, false, 1, textStyle, autoSize,
                composer, 48, 384, 3832
            )
        }
    }
}
