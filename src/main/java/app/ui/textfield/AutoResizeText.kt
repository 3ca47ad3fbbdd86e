/*
 * Finds the font size by trial layout. It starts at fontSizeRange.max. Each onTextLayout that
 * reports overflow lowers the size by step, and the state change triggers another layout, until
 * the text fits or the size reaches min. Drawing is held back until then, so the larger sizes
 * never appear on screen.
 */
package app.ui.textfield

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * A text drawn at the largest size of [fontSizeRange] at which it fits its bounds; it is drawn
 * only once that size is found.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Both states are keyed on text and fontSizeRange, so a new text or range restarts the search
    // from max, hidden again.
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    var fits by remember(text, fontSizeRange) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            val overflows = result.didOverflowWidth || result.didOverflowHeight
            if (overflows && fontSize.value > fontSizeRange.min.value) {
                // Example with max 20sp, min 12sp and step 3sp: the size goes 20, 17, 14, then 12,
                // because 11 is raised to min.
                fontSize = (fontSize.value - fontSizeRange.step.value).coerceAtLeast(fontSizeRange.min.value).sp
            } else {
                // This is reached when the text fits, or when it still overflows at min; in both
                // cases the text is then drawn.
                fits = true
            }
        },
    )
}
