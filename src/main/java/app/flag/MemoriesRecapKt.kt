/*
 * Renders the memories recap screen from a VideoListUiState: a centred loader while idle or
 * initial, a full-screen retry view on error, and a vertical pager of recap pages once loaded.
 * RecapScreen picks the branch, DrasaRexPager lays out the pager with a bottom fade, and
 * DrasaRexPage draws one page by choosing a card composable from the page's RecapState subtype.
 * The showMenu and hideMenu flags and the onEvent callback pass down unchanged; each page combines
 * them with its own index, the current page and the pager's scroll state to decide whether its
 * menu shows and whether it is active. User actions in this code reach the caller through onEvent.
 */
package app.flag

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.image.createBrush as gradientBrush
import app.collections.ReadOnlyList
import app.haptic.HapticPerformer
import app.image.ImageLoader
import app.recap.RecapState
import app.recap.VideoEvent
import app.recap.VideoListUiState
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import app.ui2.LottieLoader
import evraro.app.design.EvraRoVerticalAnimatedPager as VerticalAnimatedPager
import com.evraro.ft.R

/** Shows the memories recap screen for the given state: a loader, an error with retry,
 *  or the pager of recap videos. */
@Composable
fun RecapScreen(
    state: VideoListUiState,
    imageLoader: ImageLoader,
    haptics: HapticPerformer,
    showMenu: Boolean,
    hideMenu: Boolean,
    onEvent: (VideoEvent) -> Unit,
) {
    // Idle and Initial are matched by type; both show the small loader above the
    // retrieving-videos text.
    when {
        state is VideoListUiState.Idle || state is VideoListUiState.Initial -> {
            // The Column fills the screen and centres on both axes, so the loader and its text sit
            // in the middle of the screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LottieLoader(
                    modifier = Modifier
                        .padding(horizontal = Spacing.m)
                        .size(24.dp),
                )
                Text(
                    text = stringResource(R.string.memories_recap_retrieving_videos),
                )
            }
        }

        // Error shows the full-screen retry content, which sends OnRefresh when tapped.
        state == VideoListUiState.Error -> {
            RecapErrorContent(onEvent)
        }

        // The smart cast to Loaded exposes videoListState, which goes to the pager along with the
        // other arguments unchanged.
        state is VideoListUiState.Loaded -> {
            DrasaRexPager(
                state.videoListState,
                imageLoader,
                haptics,
                showMenu,
                hideMenu,
                onEvent,
            )
        }

        state is VideoListUiState.Empty -> {
        }

        else -> {
        }
    }
}

/**
 * A tap anywhere on the error screen retries, because the clickable modifier is on the full-size
 * Column rather than on the icon alone.
 */
@Composable
fun RecapErrorContent(onEvent: (VideoEvent) -> Unit) {
    // The click lambda is remembered with onEvent as its key, so the same handler instance is
    // reused across recompositions until a new onEvent is passed in.
    val onClick = remember(onEvent) { { onEvent(VideoEvent.OnRefresh) } }
    val colors = AppColorsHolder.current
    Column(
        Modifier
            .background(colors.background)
            .clickable(onClick = onClick)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The border comes before the padding in the chain, so the 1.5dp circular ring is drawn at
        // the full 26dp size and the replay glyph is inset 4dp inside it.
        Image(
            painterResource(R.drawable.ic_replay),
            contentDescription = "",
            modifier = Modifier
                .size(26.dp)
                .border(1.5.dp, colors.onBackground, CircleShape)
                .padding(4.dp),
            colorFilter = ColorFilter.tint(colors.onBackground),
        )
        // The heading sits Spacing.xs below the icon, and the body text that follows uses the
        // smaller Spacing.xxs gap.
        Text(
            text = stringResource(R.string.general_oops),
            color = colors.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.heading.medium,
            modifier = Modifier.padding(top = Spacing.xs),
        )
        Text(
            text = stringResource(R.string.memories_recap_error_retrieving_videos),
            color = colors.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
            modifier = Modifier.padding(top = Spacing.xxs),
        )
    }
}

/** Renders the list of recaps in a vertical pager */
@Composable
fun DrasaRexPager(
    videoListState: ReadOnlyList<RecapState>,
    imageLoader: ImageLoader,
    haptics: HapticPerformer,
    showMenu: Boolean,
    hideMenu: Boolean,
    onEvent: (VideoEvent) -> Unit,
) {
    // Children of the Box are drawn in order, so the fade Box declared after the pager is painted
    // on top of the pages.
    Box(modifier = Modifier.fillMaxSize()) {
        // The content lambda receives the pager state, and its isScrollInProgress feeds each page
        // so the menus hide during a swipe.
        VerticalAnimatedPager(
            modifier = Modifier.fillMaxSize(),
            pageSpacing = videoListState.size,
            haptics = haptics,
        ) { modifier, pagerState, page, currentPage ->
            DrasaRexPage(
                modifier = modifier,
                page = page,
                currentPage = currentPage,
                videoListState = videoListState,
                showMenu = showMenu,
                hideMenu = hideMenu,
                isScrolling = pagerState.isScrollInProgress,
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }
        // Fade at the bottom of the pager
        val overlay = AppColorsHolder.current.background
        // remember is keyed on the scrim colour, so the brush is rebuilt when the theme colour
        // changes.
        val brush = remember(overlay) { gradientBrush(overlay.copy(alpha = 0f), overlay) }
        // The overlay spans the full width and the bottom 15% of the height, so on an 800dp-tall
        // pager it covers 120dp. Its gradient uses the theme background colour, from fully
        // transparent to opaque.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.15f)
                .background(brush),
        )
    }
}

/**
 * Draws a single pager page. The page argument must be a valid index into videoListState.
 */
@Composable
fun BoxScope.DrasaRexPage(
    modifier: Modifier = Modifier,
    page: Int,
    currentPage: Int,
    videoListState: ReadOnlyList<RecapState>,
    showMenu: Boolean,
    hideMenu: Boolean,
    isScrolling: Boolean,
    imageLoader: ImageLoader,
    onEvent: (VideoEvent) -> Unit,
) {
    val videoState = videoListState[page]
    val isCurrentPage = currentPage == page
    // The menu shows only on the settled current page. For example, with page 2 current, showMenu
    // true, hideMenu false and no scroll, it is true, and any scroll in progress turns it false.
    val isMenuVisible = !isScrolling && showMenu && isCurrentPage && !hideMenu
    // Unlike isMenuVisible, isActive ignores scrolling and showMenu, so a current page stays
    // active mid-swipe unless hideMenu is set.
    val isActive = isCurrentPage && !hideMenu
    // Crossfade keys on the state object at this index. When that state changes, for example from
    // RecapQueue to RecapQueueToGenerating, the old and new cards fade over 300 ms. The lambda's
    // videoState shadows the outer value, so each branch smart-casts the state being shown. The
    // flags reach the cards as lambdas that read the values computed above. Only the countdown
    // card sends OnRefresh here, and the queue card gets an empty callback.
    Crossfade(
        targetState = videoState,
        modifier = Modifier.align(Alignment.Center),
        animationSpec = tween(300),
    ) { videoState ->
        when (videoState) {
            is RecapState.RecapCountdown -> LordaRoCard(
                modifier,
                videoState,
                imageLoader,
            ) { LordaRoCardCountdownContent(videoState) { onEvent(VideoEvent.OnRefresh) } }
            is RecapState.RecapDisplay -> LordaRoCardVideoContent(modifier, { isMenuVisible }, { isActive }, videoState, imageLoader, onEvent)
            is RecapState.RecapInfo -> LordaRoCard(
                modifier,
                videoState,
                imageLoader,
            ) { CaptionContent(videoState) }
            is RecapState.RecapAction -> LordaRoCard(
                modifier,
                videoState,
                imageLoader,
            ) { CardTextContent(videoState) }
            is RecapState.RecapGenerating -> LordaRoCard(
                modifier,
                videoState,
                imageLoader,
            ) { VideoPlayerContent(videoState, imageLoader) }
            is RecapState.RecapQueue -> LordaRoCard(
                modifier,
                videoState,
                imageLoader,
            ) { LordaRoCardQueueContent(videoState, { isMenuVisible }) {} }
            is RecapState.RecapQueueToGenerating -> FlippableCard(
                modifier,
                videoState,
                imageLoader,
            ) { isMenuVisible }

            is RecapState.RecapQueueToVideo -> FlippableVideoCard(
                modifier,
                videoState,
                imageLoader,
                { isMenuVisible },
                { isMenuVisible },
                { isActive },
                onEvent,
            )
        }
    }
}
