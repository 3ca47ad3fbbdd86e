/*
 * Wraps Material's OutlinedButton in two app variants that both pass the click handler through
 * withDebounce and draw a transparent background. One stretches to full width with a thin
 * onBackground border; the other keeps its own width and adds a 2 dp outline-colored border, 12 dp
 * rounded corners and fixed padding.
 */
package app.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.withDebounce

/**
 * OutlinedButton
 *
 * Button with outlined border and text inside
 *
 * @param text - text inside button
 * @param modifier - modifiers
 * @param debounceOnClick - action when click
 */
@Composable
fun OutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    debounceOnClick: () -> Unit,
) {
    // The onClick argument matches only the imported Material OutlinedButton, so this call goes to
    // the library rather than back into this function.
    OutlinedButton(
        onClick = debounceOnClick.withDebounce(),
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        border = BorderStroke(
            width = ButtonDefaults.OutlinedBorderSize,
            color = LocalAppColors.current.onBackground
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent
        )
    ) {
        // No style or color is given, so the text takes what Material's button supplies: the
        // theme's button style (12 sp Bold) and the primary Blue from outlinedButtonColors, while
        // the border uses onBackground.
        Text(
            text = text,
        )
    }
}

/**
 * TextButton
 *
 * Button with text inside
 *
 * @param text - text inside button
 * @param modifier - modifiers
 * @param debounceOnClick - action when click
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    debounceOnClick: () -> Unit
) {
    // Spacing.l here reads the companion defaults (24 dp), not LocalSpacing, so the horizontal
    // padding stays 24 dp whatever spacing a screen provides; the vertical padding is a fixed 12
    // dp.
    OutlinedButton(
        onClick = debounceOnClick.withDebounce(),
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 2.dp,
            color = LocalAppColors.current.palette.outline
        ),
        contentPadding = PaddingValues(
            start = Spacing.l,
            top = 12.dp,
            end = Spacing.l,
            bottom = 12.dp,
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent
        )
    ) {
        Text(
            text = text,
            color = LocalAppColors.current.onBackground,
            style = InterFontDefaults.typography.body.regular
        )
    }
}
