/*
 * Content lambda for the confirm label inside a ButtonScope. The text is customText when set and
 * otherwise the general_confirm string resource, drawn in the scope's text style. The colour is
 * the scope's content colour for the button's style combined with contentAlpha, so Primary and
 * Critical buttons each give the label their own colour.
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
import app.dialog.ConfirmAction
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer

class ConfirmButtonContent(
    val state: ConfirmAction
) : (ButtonScope, Composer, Int) -> Unit {
    override fun invoke(sc: ButtonScope, composer: Composer, changed: Int) {
        // When the flags show the scope unchanged and the composer is skipping, it jumps to the
        // group's end and keeps what was shown before.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(sc)) 4 else 2) else changed) and 0x5b) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            c0_2.a_5
            // Unlike the cancel label, the confirm label is given ....fillMaxWidth(1.0f) as its
            // modifier.
            val modifier = Modifier.fillMaxWidth(1.0f)
            val customText = state.customText
            // The resource read sits in its own replaceable group because whether it runs depends
            // on customText being null.
            composer.startReplaceableGroup(-218080339)
            val text = customText ?: b0_2.S(R.string.general_confirm, composer)
            composer.endReplaceableGroup()
            val textStyle = sc.textStyle
            // The colour is looked up for sc.buttonStyle, then combined with sc.contentAlpha.
            val color = u_2.b((sc.colors.contentColor(sc.buttonStyle, composer).value as u_2).a, sc.contentAlpha)
            // Auto-sizing reads from the same scope text style that the label is drawn with.
            val autoSize = TextAutoSize(x_2.E(8), sc.textStyle.a.b)
            AppText(
                text, modifier, color, null, null, null, 0L, null, c3.h_2(3), 0L, 0, false, 1, textStyle, autoSize,
                composer, 48, 384, 3832
            )
        }
    }
}
