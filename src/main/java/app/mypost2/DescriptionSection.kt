/*
 * Lays out a post's optional location and time on one start-aligned, vertically centered footnote
 * row in a single gray tone. A bullet separates them only when both are present. drawBullet
 * receives the same color so the separator matches the text.
 */
package app.mypost2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.mypost.MyPostViewState

@Composable
fun drawDescription(modifier: Modifier = Modifier, description: MyPostViewState.Description) {
    val textColor = AppColorsHolder.appColors.current.grayScale.gray300
    val style = InterFontDefaults.typography.footnote.default
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is worked out up front so that the time branch knows whether a separator is needed.
        val isLocationVisible = description.location != null
        // Weight with fill = false lets a long location shrink and ellipsize instead of pushing
        // the time out, without stretching when it is short.
        description.location?.let { location ->
            Text(
                text = location,
                modifier = Modifier.weight(1f, fill = false),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
        }
        // If time is null, the location stands alone; if location is null, the time starts the row
        // with no bullet.
        description.time?.let { time ->
            if (isLocationVisible) {
                drawBullet(modifier = Modifier.padding(horizontal = Spacing.bulletGap), color = textColor)
            }

            Text(
                text = time,
                color = textColor,
                style = style,
            )
        }
    }
}

@Composable
fun drawBullet(modifier: Modifier = Modifier, color: Color) {
    Text(
        text = "•",
        modifier = modifier,
        color = color,
    )
}
