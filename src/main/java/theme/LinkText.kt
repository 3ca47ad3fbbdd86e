package theme

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.InterFontDefaults.typography as EvraRoTypography
import app.theme.LocalAppColors

/**
 * A text that reads as a link, in the brand color, and runs onClick when tapped.
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = LocalAppColors.current.primary,
        style = EvraRoTypography.footnote.emphasized,
    )
}
