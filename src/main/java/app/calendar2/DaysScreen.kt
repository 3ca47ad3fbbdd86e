package app.calendar2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.DayCell
import app.collections.ReadOnlyList
import app.image.ImageLoader
import app.layout.ContentContainer
import app.social.ComposeUtils
import app.ui.chat.MessageContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size

/**
 * Renders days in list order, with null days as empty boxes. Both branches use the same fixed-size
 * modifier, so an empty box and a filled day take equal width. Changing only one branch would
 * shift later cells out of their columns.
 */
@Composable
fun DaysPhotoGrid(
    modifier: Modifier = Modifier,
    days: ReadOnlyList<DayCell?>,
    imageLoader: ImageLoader,
    onSelected: ((String?) -> Unit)?
) {
    ContentContainer(modifier.fillMaxWidth()) {
        days.forEach { day ->
            if (day == null) {
                // Empty placeholder cell keeps the grid aligned
                Box(
                    modifier = ComposeUtils.withFixedSize(
                        modifier = Modifier,
                        width = 0.75f,
                        defaultHaveNoWidth = true
                    ),
                )
            } else {
                MessageContent(
                    modifier = ComposeUtils.withFixedSize(
                        modifier = Modifier,
                        width = 0.75f,
                        defaultHaveNoWidth = true
                    ),
                    day = day,
                    imageLoader = imageLoader,
                    onSelected = onSelected
                )
            }

        }
    }
}
