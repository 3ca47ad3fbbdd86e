/*
 * Renders one page of the home pager and picks the screen from the type of the section at that
 * page. The class captures every input once. Its composable invoke runs with a PagerScope
 * receiver, looks up items[page] and passes the shared inputs to either the calendar content or
 * RecapScreen.
 */
package app.pager2

import androidx.compose.foundation.layout.PaddingValues
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.flag.RecapScreen
import app.haptic.HapticPerformer
import app.image.ImageLoader
import app.memories.calendar.FullCalendarMemoriesState as CalendarMemoriesState
import app.memories.ui.FullCalendarMemoriesContent
import app.recap.VideoEvent
import app.recap.VideoListUiState

class PagerContent(
    private val items: ReadOnlyList<HomeSection>,
    private val pagerState: CalendarMemoriesState,
    val onTextChanged: (String) -> Unit,
    private val modifier: ImageLoader,
    private val style: PaddingValues,
    private val pageIndex: Int,
    private val pageCount: Int,
    private val shareTarget: VideoListUiState,
    val callbacks: HapticPerformer,
    val pagerSettings: PagerState,
    val onItemSelected: (VideoEvent) -> Unit
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // page must be a valid index into items, or the lookup throws; sections other than the two
        // handled render nothing.
        when (val item = items[page]) {
            is HomeSection.CalendarSection -> {
                FullCalendarMemoriesContent(pagerState, onTextChanged, modifier, style)
            }
            is HomeSection.VideoSection -> {
                // Only the page the pager currently shows gets true, and this flag goes to
                // RecapScreen together with whether a scroll is in progress.
                val isCurrentPage = pagerSettings.currentPage == page

                RecapScreen(
                    shareTarget,
                    modifier,
                    callbacks,
                    isCurrentPage,
                    pagerSettings.isScrollInProgress,
                    onItemSelected
                )
            }
            else -> {}
        }
    }
}
