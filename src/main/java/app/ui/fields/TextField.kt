/*
 * Renders a centred pill: a rounded row on the neutral container color holding either a 24dp
 * circular image loaded from imageUrl or the caller's placeholder, then a one-line label. The
 * label is an annotated string of the main text in semibold primary color, plus an optional
 * normal-weight secondary part in the neutral content color.
 */
package app.ui.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing

@Composable
fun TextField(modifier : Modifier = Modifier,
              imageUrl : String?,
              text : String,
              secondary : String?,
              placeholder : @Composable() () -> Unit,
) {
    val secondaryColor = AppColorsHolder.current.neutral.content
    val textColor = AppColorsHolder.current.textPrimary
    // Main text, followed by the optional secondary text after a comma
    val label = remember(text, secondary, textColor, secondaryColor) {
        // Rebuilt only when text, secondary or either color changes; keying on the colors keeps
        // the label in step with a theme switch.
        buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = InterFontDefaults.typography.body.medium.fontStyle
                )
            ) {
                append(text)
            }
            // A null secondary yields only the main text, but an empty one still appends the
            // comma: "Kitchen" with "" gives "Kitchen, ".
            if (secondary != null) {
                withStyle(
                    SpanStyle(
                        color = secondaryColor,
                        fontWeight = FontWeight.Normal,
                        fontStyle = InterFontDefaults.typography.body.regular.fontStyle
                    )
                ) {
                    append(", ")
                    append(secondary)
                }
            }
        }
    }

    Box(modifier, contentAlignment = Alignment.Center) {
        Row(
            Modifier
                .clip(RoundedCornerShape(100))
                .background(AppColorsHolder.current.neutral.container),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    modifier = Modifier.padding(Spacing.small).size(24.dp).clip(CircleShape),
                    contentDescription = null,
                )
            }
            else {
                placeholder()
            }
            // One line with an ellipsis truncates long labels; end padding keeps the text off the
            // rounded right edge, while nothing pads its start.
            Text(
                text = label,
                modifier = Modifier.padding(end = Spacing.medium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = InterFontDefaults.typography.body.medium
            )
        }
    }
}
