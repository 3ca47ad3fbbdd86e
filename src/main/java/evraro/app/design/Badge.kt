/*
 * Shows a string as a small centered label, clipped to rounded corners, filled with the theme
 * surface color, padded vertically and drawn in the brand color with a black-weight caption style.
 */
package evraro.app.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.SpacingKt

@Composable
fun MEmptyBadge(badgeText: String) {
    // Clipping comes before the background so the fill takes the rounded shape.
    // RoundedCornerShape(4) is a percent of the size, not dp.
    Text(
        text = badgeText,
        modifier = Modifier
            .clip(RoundedCornerShape(4))
            .background(LocalAppColors.current.surface)
            .padding(vertical = SpacingKt.spacing4),
        color = LocalAppColors.current.brand,
        textAlign = TextAlign.Center,
        style = AppTypography.caption.regular.copy(fontWeight = FontWeight.Black)
    )
}
