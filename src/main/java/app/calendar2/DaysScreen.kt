/*
 * Draws one full-width row of day cells with equal weights. Null entries become empty boxes so
 * later days keep their columns. Other days go to MessageContent with the shared image loader and
 * click callback.
 */
package app.calendar2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.DayCell
import app.collections.ReadOnlyList
import app.image.ImageLoader
import androidx.compose.foundation.layout.Row as ContentContainer
import app.ui.chat.MessageContent
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun DaysPhotoGrid(
    modifier: Modifier = Modifier,
    days: ReadOnlyList<DayCell?>,
    imageLoader: ImageLoader,
    onClickMemory: (String) -> Unit
) {
    // fillMaxWidth lets the weights split the whole row. With every cell at 0.75, n cells each get
    // 1/n, so seven days get a seventh each.
    ContentContainer(modifier.fillMaxWidth()) {
        days.forEach { day ->
            if (day == null) {
                // Empty placeholder cell keeps the grid aligned
                Box(
                    modifier = Modifier.weight(0.75f, fill = true),
                )
            } else {
                MessageContent(
                    modifier = Modifier.weight(0.75f, fill = true),
                    day = day,
                    imageLoader = imageLoader,
                    onClickMemory = onClickMemory
                )
            }

        }
    }
}
