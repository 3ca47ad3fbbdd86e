/*
 * Draws a flat button with rounded corners, an optional leading icon and a text label, colored
 * from the current app theme. The background and content colors are chosen from the enabled flag
 * and the theme colors. They are passed to the Material button and reused as the icon tint and the
 * text color. Clicks go through rememberClickAction, which wraps the caller's callback. When no
 * icon size is given, the icon is sized from the body text style's font size.
 */
package app.ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.ui.util.rememberClickAction

@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    @DrawableRes icon: Int? = null,
    iconSize: Dp? = null,
    onClick: () -> Unit
) {
    val backgroundCol = LocalAppColors.current.backgroundCol
    val brandColorBackground = LocalAppColors.current.brandColorBackground
    val colors = LocalAppColors.current
    // Recomputed when enabled or a theme color changes. Enabled uses the brand color and disabled
    // uses the placeholder color.
    val backgroundColor = remember(enabled, brandColorBackground, colors.palette.placeholderColor) {
        when (enabled) {
            true -> brandColorBackground
            false -> colors.palette.placeholderColor
        }
    }
    // The content color contrasts with the fill: while enabled it takes the theme background color
    // on the brand fill, and while disabled it takes the brand color.
    val contentColor = remember(enabled, backgroundCol, brandColorBackground) {
        when (enabled) {
            true -> backgroundCol
            false -> brandColorBackground
        }
    }

    val textStyle = InterFontDefaults.body.medium

    // When disabled, Material draws disabledBackgroundColor, so a disabled button shows the
    // placeholder color at half alpha, while the content color stays as chosen above.
    Button(
        onClick = rememberClickAction { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = backgroundColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor
        ),
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 8.dp,
            end = 12.dp,
            bottom = 8.dp
        )
    )
    {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                // The default size is the text style's font size number plus two, used as dp, so a
                // 14 sp style gives a 16 dp icon; a non-null iconSize replaces it.
                Icon(
                    modifier = Modifier
                        .padding(end = DefaultSpacing.small)
                        // Without an explicit size the icon is slightly larger than the text
                        .size(size = iconSize ?: (textStyle.fontSize.value + 2).dp),
                    painter = painterResource(id = icon),
                    tint = contentColor,
                    contentDescription = null
                )
            }

            Text(
                text = text,
                color = contentColor,
                style = textStyle
            )
        }

    }
}
