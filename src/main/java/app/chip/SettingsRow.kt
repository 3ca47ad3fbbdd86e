/*
 * Draws a tappable settings entry: a tinted icon, a title with an optional subtitle, and a
 * trailing chevron, all inside a rounded, outlined box. The single tint parameter colors the icon
 * and the border, and at 12% alpha the background, so one color sets the whole row's accent. The
 * text colors come from the theme and do not depend on tint.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder
import app.theme.Spacing
import app.theme.InterFontDefaults
import com.evraro.ft.R

@Composable
fun SettingsRow(
    modifier: Modifier = Modifier,
    text: String,
    subtitle: String?,
    onClick: () -> Unit,
    icon: Int,
    tint: Color
) {
    // Clip comes before border and background so both follow the 16dp corners. Clickable comes
    // before padding, so the whole visible row, Spacing.s inset included, reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(16.dp))
            .border(
                1.dp,
                tint,
                shape = RoundedCornerShape(16.dp)
            )
            .background(tint.copy(alpha = 0.12f))
            .clickable { onClick() }
            .padding(Spacing.s),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // icon must be a drawable resource id that painterResource can load. contentDescription is
        // null, so accessibility services skip the icon and rely on the title text.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(tint)
        )

        Spacer(modifier = Modifier.width(Spacing.xs))

        // weight(1f) gives the text column all the width left after the icon, the spacer and the
        // chevron, so long text is ellipsized instead of pushing the chevron out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = text,
                color = AppColorsHolder.current.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = InterFontDefaults.typography.title.semiBold,
            )
            // A null subtitle removes the second line entirely, while an empty string still adds
            // an empty Text. The 48dp minimum height keeps a single-line row from shrinking.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppColorsHolder.current.neutral.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = InterFontDefaults.typography.caption.regular,
                )
            }
        }

        // The chevron always uses the theme's muted color, never tint, and is 24dp, against the
        // 18dp leading icon.
        Image(
            painter = painterResource(id = R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColorsHolder.current.neutral.muted)
        )
    }
}
