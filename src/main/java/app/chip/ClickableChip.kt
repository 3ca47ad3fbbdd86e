/*
 * Renders a full-width tappable row with an optional leading icon, a label that fills the
 * remaining width, and an optional trailing slot. The trailing slot shows the caller's content
 * when it is given, and otherwise shows an end icon tinted with textColor. A tap anywhere in the
 * row calls onClick. The enabled flag is read only by the conditional clip modifier.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.modifier.conditional
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors

@Composable
fun ClickableChip(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int? = null,
    endIconRes: Int? = null,
    iconSize: Dp? = null,
    textColor: Color = LocalAppColors.current.palette.secondary,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Modifier order matters here. Clipping comes before background, so the fill follows the
    // rounded shape. Clickable comes before padding, so taps on the padded area also register.
    // Padding comes last, so it insets the content inside the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            // Rounded clipping is only applied while the chip is enabled.
            .conditional(enabled) { Modifier.clip(RoundedCornerShape(AppSpacing.horizontalPadding)) }
            .background(ChipBackgroundColor)
            .clickable { onClick() }
            .padding(AppSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 24dp Box keeps the leading slot the same width, so labels line up whatever
        // iconSize is. For example, a 16dp icon is centred with 4dp on each side. A requested size
        // above 24dp is held to the Box's 24dp constraint.
        if (iconRes != null) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize ?: 24.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.foreground, BlendMode.SrcIn)
                )
            }
            Spacer(modifier = Modifier.width(AppSpacing.iconSpacing))
        }

        // weight(1f) gives the label all the width left after the leading icon and the trailing
        // element, which pushes the trailing element to the end of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.foreground,
            style = AppTypography.body.regular
        )

        // content takes precedence over endIconRes, so when both are passed the end icon is not
        // drawn. textColor tints only this end icon; the label always uses the theme foreground
        // color.
        if (content != null) {
            content()
        } else if (endIconRes != null) {
            Image(
                painter = painterResource(endIconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(textColor, BlendMode.SrcIn)
            )
        }
    }
}
