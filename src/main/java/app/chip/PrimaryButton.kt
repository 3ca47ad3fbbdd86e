/*
 * Renders a full-width Material button with 12dp rounded corners, a fixed dark background and one
 * centered text label. The caller's click handler is passed through rememberClickAction before the
 * Button receives it.
 */
package app.chip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.ui.util.rememberClickAction

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The width always fills the parent after whatever the caller's modifier applies. Only the
    // background color is overridden, so the other color states keep their ButtonDefaults values.
    Button(
        onClick = rememberClickAction(onClick),
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorTokens.DarkSlateGray,
        ),
        contentPadding = PaddingValues(vertical = 12.dp),
    ) {
        // The label color comes from the theme's onBackground while the background is a fixed
        // token, so the two do not change together when the theme does.
        Text(
            text = text,
            color = AppColorsHolder.current.onBackground,
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.body.regular,
        )
    }
}
