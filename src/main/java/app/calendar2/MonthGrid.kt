/*
 * Draws one month as a column: the month name as a bold title, then the row of day labels, then
 * one photo grid for each week in the month's days. Clicks on a memory pass straight through to
 * the caller's onClickMemory with its String.
 */
package app.calendar2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.Month
import app.collections.ReadOnlyList
import app.image.ImageLoader
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors

@Composable
fun MonthGrid(
    modifier: Modifier = Modifier,
    month: Month,
    daysLabels: ReadOnlyList<String>,
    imageLoader: ImageLoader,
    onClickMemory: (String) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier,
            text = month.name,
            color = LocalAppColors.current.onBackground,
            style = AppTypography.title.bold
        )
        // The 12dp top padding separates the labels from the title above.
        DaysLabelsRow(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            daysLabels = daysLabels
        )
        // Weeks are drawn in the order month.days yields them, each stacked below the previous
        // one.
        for (week in month.days) {
            DaysPhotoGrid(
                modifier = Modifier,
                days = week.days,
                imageLoader = imageLoader,
                onClickMemory = onClickMemory
            )
        }
    }
}
