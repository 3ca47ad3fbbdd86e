/*
 * A single clickable Text styled as a chip. The click only calls onDeleteClicked, so any
 * confirmation is left to the caller.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * A red label on a faded red chip that opens the account deletion.
 */
@Composable
fun DeleteAccountButton(
    modifier: Modifier = Modifier,
    title: String,
    onDeleteClicked: () -> Unit
) {
    // Modifier order matters here. Clip comes before background, so the fill is rounded. Clickable
    // comes before padding, so the padded area is tappable too. The 48dp minimum height keeps a
    // full-size touch target even for one line of text.
    Text(
        text = title,
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(Spacing.horizontalPadding))
            .background(ColorTokens.RedFaded)
            .clickable(onClick = onDeleteClicked)
            .padding(Spacing.horizontalPadding),
        color = LocalAppColors.current.error,
        textAlign = TextAlign.Center,
        style = InterFontDefaults.typography.body.semibold
    )
}
