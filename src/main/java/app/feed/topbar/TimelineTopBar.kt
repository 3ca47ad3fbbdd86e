/*
 * Draws the timeline top bar: a bar holding a start icon button, a centred logo with an optional
 * countdown badge, and end buttons driven by the whistler state and avatar, with a tab strip
 * stacked below. All content comes from the view state, and each click is wrapped by
 * rememberClickAction before it reaches the matching callback. The tab strip's alpha animates
 * toward tabsAlpha() while isVisible and toward 0 otherwise. Its vertical offset is read from the
 * controller's offsetState inside a graphics layer.
 */
package app.feed.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.design.bottombar.TransparentTopBar
import evraro.app.design.clickableWithRippleState
import app.design.image.createBrush as gradientBrush
import app.ui.util.rememberClickAction
import app.feed.topbar.TimelineTab as StackAnimator
import app.feed.topbar.TopBarViewState as TimelineTopBarViewState
import com.evraro.ft.R
import app.image.ImageLoaders
import topbar.TopBarTabsAnimatedController
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing

@Composable
fun TimelineTopBar(
    viewState: TimelineTopBarViewState,
    isVisible: Boolean,
    tabsAlpha: () -> Float,
    onClickTab: (StackAnimator) -> Unit,
    onClickJalvitix: () -> Unit,
    onClickProfile: () -> Unit,
    onLongClickTitle: (() -> Unit)?,
    onClickTitle: () -> Unit,
    onClickWhistler: () -> Unit,
    onCountDownFinished: () -> Unit,
    imageLoaders: ImageLoaders,
    topBarTabsAnimatedController: TopBarTabsAnimatedController,
) {
    // tabsAlpha() is read during composition, so the target changes only on recomposition; when
    // isVisible turns false the target becomes 0f and the value animates down from wherever it
    // was.
    val animatedTabsAlpha = animateFloatAsState(if (isVisible) tabsAlpha() else 0f)
    // The brush is remembered against this colour, so it is rebuilt only when the theme background
    // changes.
    val backgroundColor = LocalColors.current.background
    // Goes from the background colour to the same colour fully transparent
    val backgroundBrush = remember(backgroundColor) { gradientBrush(backgroundColor, backgroundColor.copy(alpha = 0f), 1) }
    Column(Modifier.background(backgroundBrush).testTag("TIMELINE_TOPBAR")) {
        TransparentTopBar(false) {
            Box(Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = rememberClickAction(onClickJalvitix),
                    modifier = Modifier.align(Alignment.CenterStart),
                ) {
                    MyFriendsContent(viewState)
                }
                Column(Modifier.align(Alignment.Center)) {
                    // A long press is wired up only when onLongClickTitle is non-null; otherwise
                    // null is passed and rememberClickAction is not called for it.
                    Image(
                        painter = painterResource(R.drawable.logo),
                        contentDescription = null,
                        modifier =
                            Modifier.clickableWithRippleState(
                                true,
                                rememberClickAction(onClickTitle),
                                onLongClickTitle?.let { rememberClickAction(it) },
                            ),
                    )
                    // The badge is present only while countDown is non-null, and it animates in
                    // and out as that value appears or clears.
                    AnimatedVisibility(
                        visible = viewState.countDown != null,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    ) {
                        CountdownBadge(viewState, onCountDownFinished)
                    }
                }
                Row(Modifier.align(Alignment.CenterEnd)) {
                    // Default and Highlighted both call onClickWhistler and differ only in the
                    // icon and an extra Box; Hidden and any other state render nothing here.
                    when (viewState.whistlerState) {
                        WhistlerButtonState.Hidden -> {}
                        WhistlerButtonState.Default ->
                            IconButton(onClick = rememberClickAction(onClickWhistler)) {
                                WhistlerIcon()
                            }
                        WhistlerButtonState.Highlighted ->
                            Box {
                                IconButton(onClick = rememberClickAction(onClickWhistler)) {
                                    HighlightedWhistlerIcon()
                                }
                            }
                        else -> {}
                    }
                    // Without an avatar the profile button is left out entirely, so onClickProfile
                    // cannot fire.
                    viewState.avatar?.let { avatar ->
                        IconButton(
                            onClick = rememberClickAction(onClickProfile),
                            modifier = Modifier.padding(end = Spacing.medium),
                        ) {
                            TimelineTabsContent(imageLoaders, avatar)
                        }
                    }
                }
            }
        }
        // The offset's value is read inside the graphicsLayer block rather than here, so offset
        // changes are applied at the layer level.
        val tabsTranslation = topBarTabsAnimatedController.offsetState
        TopBarTabs(
            viewState.tabs,
            if (isVisible) {
                { tab: StackAnimator -> onClickTab(tab) }
            } else {
                // A hidden bar passes null instead of a click handler, so TopBarTabs gets no
                // onClickTab callback.
                null
            },
            Modifier.graphicsLayer {
                alpha = animatedTabsAlpha.value
                translationY = tabsTranslation.value
            },
        )
    }
}
