/*
 * Shows a vertical pager of 3:4 cards that fade, shrink and slide while scrolled, and plays a
 * haptic click whenever the settled page changes. One effect copies the pager's page into a
 * remembered state only while no scroll is running, and a second effect watches that state and
 * fires the click. Padding comes from the screen and system bar sizes, and each page's offset from
 * the scroll position drives two graphics layer blocks.
 */
@file:JvmName("EvraRoVerticalAnimatedPagerKt")

package evraro.app.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import common.conditional
import common.dpToPx
import app.haptic.HapticPerformer
import kotlinx.coroutines.flow.drop
import app.theme.Spacing

@OptIn(ExperimentalPagerApi::class)
@Composable
public fun EvraRoVerticalAnimatedPager(
    pagerState: PagerState = rememberPagerState(),
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    pageSpacing: Int,
    contentPadding: Dp = Spacing.medium,
    verticalPadding: Dp = 0.dp,
    haptics: HapticPerformer,
    content: @Composable (Modifier, PagerState, Int, Int) -> Unit,
) {
    // The settled page, which both layer blocks read and whose value is passed to content.
    val currentPage = remember { mutableStateOf(pagerState.currentPage) }
    // Follows the pager's page only while it is not scrolling.
    LaunchedEffect(pagerState) {
        snapshotFlow(PagerCurrentPageLambda(pagerState, currentPage))
            .collect(PagerPageCollector(currentPage))
    }
    // Keyed on the state holder, so it runs once. drop(1) skips the value read when collection
    // starts, so no click fires for the page already shown.
    LaunchedEffect(currentPage) {
        snapshotFlow(SelectedPageLambda(currentPage))
            .drop(1)
            .collect(ClickEventCollector(haptics))
    }
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val density = LocalDensity.current
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
    val pageHeight = statusBarHeight + screenHeight + navigationBarHeight
    val screenDensity = density.density
    val screenWidthPx = dpToPx(screenWidth)
    val screenHeightPx = dpToPx(screenHeight)
    val pageHeightPx = dpToPx(pageHeight)
    // These ratios compare the screen with a 1500 by 2000 reference. widthRatio >= heightRatio
    // holds exactly when height / width is at least 4/3, so the screen is at least as tall as a
    // 3:4 card.
    val widthRatio = remember(screenWidthPx) { 1500 / screenWidthPx }
    val heightRatio = remember(screenHeightPx) { 2000 / screenHeightPx }
    // Centres a 3:4 page vertically when the screen is relatively wide, otherwise pads by 15% of the screen height.
    val verticalContentPadding = remember(widthRatio, heightRatio, pageHeightPx) {
        // 2000 / widthRatio is 4/3 of the width in px, the height of a full-width 3:4 card. For a
        // 1080 px width, a 2400 px page and density 3, the padding is (2400 - 1440) / 2 / 3 = 160
        // dp.
        if (widthRatio >= heightRatio) {
            (pageHeightPx - 2000 / widthRatio) / 2.0f / screenDensity
        } else {
            screenHeight.value * 0.15f
        }
    }
    // pageSpacing is passed as the page count. contentPadding becomes the gap between items, and
    // verticalPadding becomes the start and end padding.
    VerticalPager(
        count = pageSpacing,
        modifier = modifier,
        state = pagerState,
        itemSpacing = contentPadding,
        contentPadding = PaddingValues(
            start = verticalPadding,
            top = verticalContentPadding.dp,
            end = verticalPadding,
            bottom = verticalContentPadding.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { page ->
        val dragOffset = currentPageOffset + (this.currentPage - page)
        // dragOffset is this page's distance from the scroll position: with the pager on page 2 at
        // offset 0.3, page 2 gets 0.3 and page 3 gets -0.7. Unqualified currentPage is the outer
        // remembered state, not the pager scope's page.
        val layerBlock = remember(page, currentPage, dragOffset, pageHeight, verticalContentPadding) {
            PageGraphicsLayerLambda(page, dragOffset, pageHeight.value, verticalContentPadding, currentPage)
        }
        // The fade and scale layer comes first, then a rounded clip and background when user
        // scroll is enabled, then the slide layer and the 3:4 aspect ratio.
        val pageModifier = Modifier
            .graphicsLayer(layerBlock)
            .conditional(userScrollEnabled, PagerContentModifierLambda)
        val slideBlock = remember(page, currentPage, dragOffset) {
            PageSlideLambda(page, dragOffset, currentPage)
        }
        content(
            pageModifier.graphicsLayer(slideBlock).aspectRatio(0.75f).fillMaxSize(),
            pagerState,
            page,
            currentPage.value,
        )
    }
}
