/*
 * Draws a snack message as a full-width rounded card, with an icon on the left and a column
 * holding a bold title and an optional subtitle. Any tap on the card calls dismiss, so the caller
 * decides what dismissing does. Colors come from the theme colors of the current composition, and
 * text styles come from the Inter typography.
 */
package feedback.snack2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import feedback.snack.SnackItem

@Composable
fun SnackTitleAndSubTitleView(
    data: SnackItem.TitleAndSubTitle,
    dismiss: () -> Unit,
) {
    val colors = ColorsHolder.localColors.current
    val typography = InterFontDefaults.typography
    // Modifier order matters: clip comes before background so the fill is rounded, and padding
    // comes after background so the padded area is filled too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(color = colors.grayScale.surface)
            .padding(Spacing.m)
            .pointerInput(Unit) {
                // Because the key is Unit, the tap detector is set up once and kept across
                // recompositions.
                detectTapGestures {
                    dismiss()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null iconTint falls back to onBackground. The null contentDescription marks the icon
        // as decorative for accessibility services.
        Icon(
            painter = painterResource(data.icon),
            tint = data.iconTint ?: colors.onBackground,
            modifier = Modifier
                .size(22.dp),
            contentDescription = null,
        )
        Column(
            modifier = Modifier
                .padding(start = Spacing.s),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = data.title,
                fontSize = 16.sp,
                color = colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                style = typography.body.bold,
            )
            // A null subtitle draws no second Text, so the column holds the title alone.
            data.subtitle?.let {
                Text(
                    text = it,
                    color = colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.subHeadline.regular,
                )
            }
        }
    }
}
