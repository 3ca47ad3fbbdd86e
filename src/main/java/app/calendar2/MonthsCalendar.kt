/*
 * Shows a lazily built, vertically scrolling list of month grids with one item per month, whose
 * content is drawn by a single shared MonthItemsContent.
 */
package app.calendar2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.Month
import app.collections.ReadOnlyList
import app.image.ImageLoader
@Composable
fun MonthsCalendar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    months: ReadOnlyList<Month>,
    daysLabels: ReadOnlyList<String>,
    onClickMemory: (String) -> Unit,
    imageLoader: ImageLoader
) {
    // With reverseLayout, item 0 sits at the bottom and the list starts scrolled there, so the
    // first month in months appears lowest.
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        reverseLayout = true
    ) {
        val itemContent = MonthItemsContent(
            months = months,
            daysLabels = daysLabels,
            imageLoader = imageLoader,
            onClickMemory = onClickMemory
        )
        // Every item has a null content type because NullLambda ignores the month it is given.
        items(
            count = months.size,
            contentType = ItemLambda(months, NullLambda)
        ) { index ->
            itemContent(this, index)
        }
    }
}
