/*
 * Renders the full memories calendar from its view state. While loading, it centres a Lottie
 * loader that fills the screen. Once loaded, it passes the months, the day-of-week labels, the
 * click callback and the image loader to MonthsCalendar.
 */
package app.memories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.calendar2.MonthsCalendar
import app.image.ImageLoader
import app.memories.calendar.FullCalendarMemoriesState
import app.ui2.LottieLoader

@Composable
fun FullCalendarMemoriesContent(
    viewState: FullCalendarMemoriesState,
    onClickMemory: (String) -> Unit,
    imageLoader: ImageLoader,
    contentPadding: PaddingValues,
) {
    when (viewState) {
        is FullCalendarMemoriesState.Loaded -> {
            // Converts the navigation bar's bottom inset from pixels to dp with the current
            // density, so 63 px at density 2.625 becomes 24 dp.
            val navigationBarHeight = with(LocalDensity.current) {
                WindowInsets.navigationBars.getBottom(this).toDp()
            }
            // Keeps only the caller's top and bottom padding and drops start and end. It adds the
            // navigation bar height to the bottom so the calendar's end can scroll above the bar.
            val paddingValues = PaddingValues(
                top = contentPadding.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding() + navigationBarHeight,
            )

            MonthsCalendar(
                months = viewState.data.months,
                onClickMemory = onClickMemory,
                imageLoader = imageLoader,
                daysLabels = viewState.data.dayOfTheWeekNames,
                contentPadding = paddingValues,
            )
        }
        is FullCalendarMemoriesState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LottieLoader()
            }
        }
    }
}
