/*
 * Holds the values that every month item of a lazy list shares, and when invoked with an item
 * index draws the month at that index as a padded MonthGrid.
 */
package app.calendar2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.Month
import app.collections.ReadOnlyList
import app.image.ImageLoader
internal class MonthItemsContent(
    private val months: ReadOnlyList<Month>,
    private val daysLabels: ReadOnlyList<String>,
    private val imageLoader: ImageLoader,
    private val onClickMemory: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        MonthGrid(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
        ),
        month = months[index],
        daysLabels = daysLabels,
        imageLoader = imageLoader,
        onClickMemory = onClickMemory
        )
    }
}
