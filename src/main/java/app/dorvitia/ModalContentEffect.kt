/*
 * Once content is shown, requests a download of every item's image, then watches the pager and
 * reports the item on each new current page with a click haptic. The downloads are requested in
 * list order before page watching starts. The page flow emits the current page when collection
 * starts, so the starting page is reported once too.
 */
package app.dorvitia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import downloads.ImageDownloader
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.model.ReactionItem
import androidx.compose.foundation.pager.PagerState
import app.zensadex.ZensaDexScreenState
import haptics.TrackingEvent

@Composable
private fun GptImagePreloadEffect(
    content: ZensaDexScreenState.Content,
    imageDownloader: ImageDownloader,
    imageLoaderFactory: ImageLoaders,
    pagerState: PagerState,
    performHapticFeedback: HapticPerformer,
    onSelect: (ReactionItem) -> Unit,
) {
    // Restarts whenever the item list or downloader changes, cancelling the running collection.
    LaunchedEffect(content.realMojis, imageDownloader) {
        content.realMojis.forEach { item ->
            imageDownloader.download(item.zensaDex.imageUrl, imageLoaderFactory.loader())
        }
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { index ->
                performHapticFeedback(TrackingEvent.Click)
                // Clamps the page to the last item, so page 5 with three items reports item 2.
                onSelect(
                    content.realMojis[index.coerceAtMost(content.realMojis.lastIndex)].zensaDex,
                )
            }
    }
}
