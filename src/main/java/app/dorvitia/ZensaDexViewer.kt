/*
 * Shows a ZensaDexScreenState in a modal bottom sheet that opens shortly after composition and
 * reports when it closes. Inside, a header shows the state's current zensaDex avatar, name and
 * date, and below it a horizontal pager holds small avatars for every item in realMojis. Taps and
 * horizontal drags on the header, fling on the pager, or a tap on a small avatar change the
 * pager's page. Every page change sends a haptic, an analytics event and
 * onSelectedZensaDexChanged, and the parent is expected to return a new state with a matching
 * header. Clicking the header hides the sheet and forwards the item under the current page.
 */
package app.dorvitia

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ZensaDexAnalytics
import app.image.ImageLoaders
import app.design.image.horizontalFadeBrush
import app.haptic.LocalHapticPerformer
import app.zensadex.ZensaDexScreenState
import app.zensadex.timeline.ZensaDexAvatar
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.model.ReactionItem
import app.ui.pager.rememberScaledFlingBehavior
import app.ui.sheet.ModalSheet
import evraro.app.design.AvatarSize
import evraro.app.design.SheetDivider
import com.evraro.ft.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.rememberPagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import kotlin.math.sign

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ZensaDexViewer(
    state: ZensaDexScreenState?,
    imageLoaders: ImageLoaders,
    onViewerHide: () -> Unit,
    onSelectedZensaDexChanged: (ReactionItem) -> Unit,
    onZensaDexClicked: (ReactionItem) -> Unit
) {
    // A null state renders nothing, and the remembered sheet state below leaves composition too,
    // so a later non-null state starts again from Hidden.
    if (state == null) return
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val zensaDexState = state.state
    // Opens the sheet after a short delay
    LaunchedEffect(zensaDexState.zensaDex) {
        delay(150)
        sheetState.show()
    }
    val scope = rememberCoroutineScope()
    // The handler stays registered while this composable is shown; it only starts a hide when the
    // sheet is visible.
    BackHandler {
        if (sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        }
    }
    // The effect enters composition once the sheet leaves Hidden. When the sheet returns to
    // Hidden, or the viewer leaves composition, the branch is dropped and onDispose calls
    // onViewerHide exactly once for that showing.
    if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            onDispose {
                onViewerHide()
            }
        }
    }
    // Arguments are positional: sheet state, title string, subtitle, the sheet content, and an
    // empty trailing lambda.
    ModalSheet(
        sheetState,
        stringResource(R.string.general_zensadex_other),
        zensaDexState.subtitle,
        {
            ZensaDexViewerContent(
                state = state,
                imageLoaders = imageLoaders,
                onSelectedZensaDexChanged = onSelectedZensaDexChanged,
                scope = scope,
                onZensaDexClicked = { reactionItem ->
                    scope.launch { sheetState.hide() }
                    onZensaDexClicked(reactionItem)
                }
            )
        }
    ) {}
}

@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun ColumnScope.ZensaDexViewerContent(
    state: ZensaDexScreenState,
    imageLoaders: ImageLoaders,
    onSelectedZensaDexChanged: (ReactionItem) -> Unit,
    scope: CoroutineScope,
    onZensaDexClicked: (ReactionItem) -> Unit
) {
    // Screen width in dp drives both the left/right tap split and the pager side padding.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // initialPage is only read when the pager state is first created; later changes to it do not
    // move the pager.
    val pagerState = rememberPagerState(initialPage = state.state.initialPage)
    val hapticPerformer = LocalHapticPerformer.current
    val analytics: ZensaDexAnalytics = get()
    val realMojis = state.realMojis
    val currentRealMojis = rememberUpdatedState(realMojis)
    // The collector restarts only when the list size changes; rememberUpdatedState lets it index
    // the latest list without restarting when contents change. snapshotFlow emits the current page
    // as soon as it starts, so the starting page also fires haptics, analytics and the callback.
    LaunchedEffect(realMojis.size) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val reactionItem = currentRealMojis.value[page]
            hapticPerformer.perform()
            analytics.trackZensaDexViewed(reactionItem)
            onSelectedZensaDexChanged(reactionItem)
        }
    }
    // dragOffset sums the horizontal drag for one gesture. pageDelta is the negated sign: a total
    // of +120px (finger moved right) gives -1, a previous page, a leftward drag gives +1, and zero
    // gives 0.
    val dragOffset = remember { mutableStateOf(0f) }
    val pageDelta = remember { derivedStateOf { -dragOffset.value.sign.toInt() } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // A tap left of half the screen width goes back one page, otherwise forward one. A
                // target below 0 or equal to pageCount is ignored, so taps at either end do
                // nothing.
                detectTapGestures { offset ->
                    val goBack = offset.x < screenWidthDp.dp.toPx() / 2
                    scope.launch {
                        val target = if (goBack) pagerState.currentPage - 1 else pagerState.currentPage + 1
                        if (target in 0 until pagerState.pageCount) {
                            pagerState.animateScrollToPage(target)
                        }
                    }
                }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragEnd = {
                        val target = pagerState.currentPage + pageDelta.value
                        dragOffset.value = 0f
                        scope.launch {
                            if (target in 0 until pagerState.pageCount) {
                                pagerState.animateScrollToPage(target)
                            }
                        }
                    }
                ) { _, dragAmount ->
                    dragOffset.value += dragAmount
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header shows state.state.zensaDex, but both clicks send realMojis at the current
        // page, which can differ until the parent updates the state.
        val zensaDex = state.state.zensaDex
        ZensaDexAvatar(
            reactionItem = zensaDex.reactionItem,
            provider = imageLoaders.get(),
            isMyZensaDex = zensaDex.isMyZensaDex,
            avatarSize = AvatarSize.HUGE,
            borderWidth = 2.dp,
            borderPadding = 6.dp,
            onClick = { onZensaDexClicked(realMojis[pagerState.currentPage]) }
        )
        Text(
            text = zensaDex.reactionItem.name,
            modifier = Modifier
                .padding(top = Spacing.xxs)
                .clickable { onZensaDexClicked(realMojis[pagerState.currentPage]) },
            color = LocalAppColors.current.textPrimary,
            style = AppTypography.title.bold
        )
        Text(
            text = state.state.displayDate,
            color = LocalAppColors.current.dynamic.textSecondary,
            style = AppTypography.caption.regular
        )
    }
    SheetDivider(Modifier.padding(vertical = Spacing.m))
    val avatarWidth = 54.dp
    val pageAvatarSize = AvatarSize(avatarWidth, 1f)
    val itemSpacing = Spacing.s
    // Side padding centres a single 54dp page. Example: a 360dp screen gives (360 - 54) / 2 =
    // 153dp on each side.
    val sidePadding = (screenWidthDp.dp - avatarWidth) / 2
    Box(modifier = Modifier.wrapContentHeight()) {
        val halfPageCount = remember(pagerState.pageCount) { maxOf(pagerState.pageCount / 2, 3) }
        // Pages are keyed by item id, so avatars keep their identity when the list changes order.
        // The fling passes 0.5f to rememberScaledFlingBehavior around the pager's default fling.
        // snapIndex clamps the landing page to one step from the start, e.g. start 5 with target 9
        // lands on 6.
        HorizontalPager(
            count = realMojis.size,
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentWidth(),
            state = pagerState,
            itemSpacing = itemSpacing,
            contentPadding = PaddingValues(horizontal = sidePadding),
            verticalAlignment = Alignment.Top,
            flingBehavior = rememberScaledFlingBehavior(
                0.5f,
                PagerDefaults.flingBehavior(
                    state = pagerState,
                    decayAnimationSpec = exponentialDecay<Float>(),
                    snapAnimationSpec = spring(stiffness = 400f),
                    endContentPadding = sidePadding,
                    snapIndex = { _, startIndex, targetIndex ->
                        targetIndex.coerceIn(startIndex - 1, startIndex + 1)
                    }
                )
            ),
            key = { page -> realMojis[page].id }
        ) { page ->
            ZensaDexAvatar(
                reactionItem = realMojis[page],
                provider = imageLoaders.get(),
                isMyZensaDex = false,
                avatarSize = pageAvatarSize,
                borderWidth = 2.dp,
                borderPadding = 6.dp,
                onClick = { scope.launch { pagerState.animateScrollToPage(page) } }
            )
        }
        val edgeColor = LocalAppColors.current.sheetBackground
        // The brush is rebuilt only when the sheet background colour changes. It runs from that
        // colour at zero alpha to the full colour.
        val edgeBrush = remember(edgeColor) { horizontalFadeBrush(edgeColor.copy(alpha = 0f), edgeColor) }
        // The left strip uses the same brush rotated 180°, so it mirrors the right strip. Both
        // strips are avatarWidth + 6dp tall, covering the avatar row at each edge.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(width = Spacing.l, height = avatarWidth + 6.dp)
                .rotate(180f)
                .background(edgeBrush)
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(width = Spacing.l, height = avatarWidth + 6.dp)
                .background(edgeBrush)
        )
    }
    // A 6dp dot in the primary text colour is centred below the pager, and navigationBarsPadding
    // keeps it above the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(top = Spacing.xs, bottom = Spacing.l)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(CircleShape)
                .background(LocalAppColors.current.textPrimary)
                .size(6.dp)
        )
    }
}
