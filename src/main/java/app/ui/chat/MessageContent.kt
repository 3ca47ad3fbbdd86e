/*
 * Draws one calendar day: a rounded 3:4 tile with 2dp padding that holds the memory's image for
 * WithMemory days, with the day label centered on top. The DayCell.Content subtype decides the
 * rest. The three Today kinds get a border, WithMemory days pass their memoryId to onClickMemory
 * on click, and PastBeforeStart and FutureEmpty days fade the label.
 */
package app.ui.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.calendar.DayCell
import app.image.ImageLoader
import app.image.coil.UrlImage
import app.theme.InterFontDefaults
import app.theme.LocalAppColors

/**
 * One day of a memories calendar: the memory's picture (a click opens it) or an empty day, with
 * the day of the month on top; today is outlined and days before the start are dimmed.
 */
@Composable
fun MessageContent(
    modifier: Modifier,
    day: DayCell,
    imageLoader: ImageLoader,
    onClickMemory: (String) -> Unit,
) {
    val content = day.content
    // Today counts as any of the three Today states, whether or not the day has a memory.
    val isToday = content is DayCell.Content.TodayEmpty || content is DayCell.Content.TodayNormal ||
        content is DayCell.Content.TodayLate
    val shape = RoundedCornerShape(8.dp)
    // Padding comes before the clip, so the 2dp gap lies outside the rounded tile and outside the
    // border.
    var cellModifier = modifier.padding(2.dp).aspectRatio(0.75f).clip(shape)
    // The border uses the same 8dp shape as the clip, so it follows the rounded corners.
    if (isToday) cellModifier = cellModifier.border(2.dp, LocalAppColors.current.onBackground, shape)
    if (content is DayCell.Content.WithMemory) {
        // Only WithMemory days are clickable; the smart cast on content gives access to memoryId.
        cellModifier = cellModifier.clickable { onClickMemory(content.memoryId) }
    }
    Box(cellModifier, contentAlignment = Alignment.Center) {
        if (content is DayCell.Content.WithMemory) {
            UrlImage(content.imageUrl, imageLoader, Modifier.fillMaxSize())
        }
        // The label has alpha 0.3 for PastBeforeStart and FutureEmpty days and 1 for all others.
        Text(
            text = day.label,
            modifier = Modifier.alpha(
                if (content is DayCell.Content.PastBeforeStart || content is DayCell.Content.FutureEmpty) 0.3f else 1f
            ),
            color = LocalAppColors.current.onBackground,
            style = InterFontDefaults.typography.body.bold,
        )
    }
}
