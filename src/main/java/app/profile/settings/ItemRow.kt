/*
 * Draws the end-aligned, vertically centred trailing part of a settings row, with text and icon
 * colors taken from the current LocalAppColors value.
 */
package app.profile.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import model.SettingsItem
import app.theme.LocalAppColors
import app.theme.Spacing as appSpacing
import app.theme.InterFontDefaults.typography as appTypography
/**
 * Trailing part of a settings row: a text and, when present, a tinted icon.
 */
@Composable
internal fun ItemRow(item: SettingsItem) {
    // With a null trailing nothing is emitted; inside run, title and value are read from trailing
    // itself.
    item.trailing?.run {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = LocalAppColors.current.secondaryText,
                style = appTypography.body.regular,
            )
            // value is a drawable resource id; when it is null the spacer and icon are both
            // skipped, leaving only the text.
            value?.let {
                Spacer(modifier = Modifier.width(appSpacing.small))
                // The icon is decorative, with no content description, a fixed 20 dp size and the
                // icon color tint.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.icon),
                )
            }
        }
    }
}
