/*
 * Lays out one settings row: a 24dp tinted icon, a title with an optional subtitle, and a Switch,
 * all on a rounded chip fill. The switch is controlled: it shows isChecked and only reports
 * toggles through onCheckChanged, so the caller must store the new value for the switch to move.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * A chip row with an icon, a title, an optional subtitle and a switch at the end.
 */
@Composable
fun SettingsToggleRow(
    modifier: Modifier = Modifier,
    iconDrawable: Int,
    titleLabel: String,
    subtitleLabel: String? = null,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    // Clip comes before background so the fill is rounded, and padding comes last so it sits
    // inside the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(Spacing.horizontalPadding))
            .background(ChipBackgroundColor)
            .padding(Spacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconDrawable),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(LocalAppColors.current.foreground)
        )
        Spacer(modifier = Modifier.width(Spacing.iconSpacing))
        // Weight 1 gives the text all the width the icon and switch leave, which pushes the switch
        // to the end; long titles wrap instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = titleLabel,
                color = LocalAppColors.current.foreground,
                style = InterFontDefaults.typography.body.regular
            )
            // A null subtitle, the default, leaves only the title in the column.
            if (subtitleLabel != null) {
                Text(
                    text = subtitleLabel,
                    color = LocalAppColors.current.textSecondary,
                    style = InterFontDefaults.typography.caption.regular
                )
            }
        }
        // Whatever the caller does with the new value decides what this switch shows on the next
        // composition.
        Switch(checked = isChecked, onCheckedChange = onCheckChanged)
    }
}
