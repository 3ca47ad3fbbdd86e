/*
 * Renders each menu item as a Material DropdownMenuItem in the scope of a TabStateHolder. A click
 * runs the item's onClick with the item as receiver and then calls dispose(). The content shows an
 * optional tinted icon, a spacer, the title and an optional caption-style subtitle, with colors
 * taken from LocalAppColors.
 */
package evraro.app.design

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.bottombar.TabStateHolder
import kotlinx.collections.immutable.ImmutableList
import menu.MenuItem
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * forEachIndexed ignores the index, so this acts as a plain loop, and an empty list emits no
 * entries.
 */
@Composable
fun TabStateHolder.DropdownItems(
    items: ImmutableList<MenuItem>
) = items.forEachIndexed { _, item ->
    DropdownMenuItem(
        onClick = {
            item.run { onClick() }
            dispose()
        },
        enabled = item.enabled,
        content = {
            item.iconRes?.let { iconRes ->
                val tint = if(item.isCritical) LocalAppColors.current.error
                else LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                // Critical items use the error color as the tint; other items use the current
                // content color with the ambient content alpha applied. The spacer below is added
                // even when there is no icon.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(tint)
                )
            }
            Spacer(Modifier.width(Spacing.iconSpacing))

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // isCritical is checked first, so a critical item keeps the error color even when
                // it is disabled. Other items use onSurface when enabled and onBackgroundDisabled
                // when not.
                Text(
                    text = item.title,
                    color =
                        if(item.isCritical) LocalAppColors.current.error
                        else if(item.enabled) LocalAppColors.current.onSurface
                        else LocalAppColors.current.onBackgroundDisabled
                )
                item.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        color = LocalAppColors.current.onBackgroundDisabled,
                        style = InterFontDefaults.typography.caption.regular
                    )
                }
            }
        }
    )
}
