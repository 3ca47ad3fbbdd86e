/*
 * Content lambda that draws the cancel label inside a ButtonScope. The text is the action's
 * customText or, when that is null, the general_cancel string resource. The style comes from the
 * scope, and the colour is the scope's content colour for its button style combined with
 * contentAlpha, so the label follows whichever style the button was given.
 */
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
import androidx.compose.runtime.Composer

class CancelButtonContent(
    val state: CancelAction
) : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(sc: ButtonScope, composer: Composer, changed: Int) {
        // If the flags show the scope unchanged and the composer is skipping, the earlier output
        // is kept and none of the steps below run.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(sc)) 4 else 2) else changed) and 0x5b) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            c0_2.a_5
            val modifier = Modifier
            val customText = state.customText
            // The resource lookup gets its own replaceable group because it runs only when
            // customText is null.
            composer.startReplaceableGroup(-218081466)
            val text = customText ?: b0_2.S(R.string.general_cancel, composer)
            composer.endReplaceableGroup()
            val textStyle = sc.textStyle
            // The content colour is read per button style and then paired with the scope's alpha.
            val color = u_2.b((sc.colors.contentColor(sc.buttonStyle, composer).value as u_2).a, sc.contentAlpha)
            val autoSize = TextAutoSize(x_2.E(8), sc.textStyle.a.b)
            AppText(
                text, modifier, color, null, null, null, 0L, null, c3.h_2(3), 0L, 0, false, 1, textStyle, autoSize,
                composer, 48, 384, 3832
            )
        }
    }
}
