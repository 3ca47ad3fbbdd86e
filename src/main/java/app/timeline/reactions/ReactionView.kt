/*
 * Lays out one reaction page: a scrolling list of reaction items, with a mention picker drawn over
 * it and pinned to the bottom. Sizes come from the screen configuration in dp. The list's scroll
 * position and a local picker flag together decide whether the image scale animation may expand.
 * Vertical pre-scroll deltas go to that animation first through a nested scroll connection, and
 * the list scrolls with whatever it leaves. Callbacks, shared state and the animation object are
 * passed down to reactionItems, while the picker reads the active page's comments.
 */
package app.timeline.reactions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.mention.MentionEditor
import app.feed.model.EvraRoPage
import app.feed.model.PostEvent
import app.feed.model.ReactionEditCaptionInfo
import app.feed.model.ReactionScreenState
import app.interaction.ButtonPriority
import app.design.image.ImageScaleAnimation
import app.design.image.rememberImageScaleAnimation
import app.haptic.HapticPerformer
import app.mentions.ui.VisibilityState
import app.mentions.picker.MentionPicker
import app.pager.PagerState
import app.theme.Spacing
import app.image.ImageLoaders
import evraro.app.design.clickableWithoutRipple
import evraro.app.music.MusicPlayer
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ReactionView(state: ReactionScreenState, pagerState: PagerState, commentTextValue: TextFieldValue, mentionState: MentionEditor, focusRequester: FocusRequester, modifier: Modifier = Modifier, contentPadding: PaddingValues, listState: LazyListState,
                 onTextChange: (TextFieldValue) -> Unit, onAction: (PostEvent) -> Unit, keyboardController: SoftwareKeyboardController?, imageLoaders: ImageLoaders, haptics: HapticPerformer, musicPlayer: MusicPlayer, feedImageSize: Float?, onVisibleImageChanged: (ButtonPriority) -> Unit,
                 showClickIndication: () -> Boolean, hideZensaDexPicker: () -> Unit, displayZensadexPicker: () -> Unit, onEditCaptionClicked: (ReactionEditCaptionInfo) -> Unit, editCaptionAnimationStatus: VisibilityState,
                 onEditCaptionAnimationStatusChanged: (VisibilityState) -> Unit, onPrimaryZoomed: () -> Unit, onSecondaryTapped: () -> Unit, onMentionSelected: (String) -> Unit, pageIndex: Int) {
    // Integer division, so an 800 dp tall screen gives 266; this later caps the mention picker's
    // height.
    val screenHeightThird = LocalConfiguration.current.screenHeightDp / 3
    val imageHeight = screenHeightThird.toFloat()
    // For a 360 dp wide screen, imageWidth is 120 - 12 = 108 and contentWidth is 360 - 88 = 272.
    // These become the collapsed width and the maximum width of the scale animation.
    val imageWidth = (LocalConfiguration.current.screenWidthDp / 3) - 12
    val contentWidth = LocalConfiguration.current.screenWidthDp - 88
    val scope = rememberCoroutineScope()
    // True only when the first item is visible with zero offset. With derivedStateOf, readers are
    // notified only when this boolean flips, not on every scroll pixel.
    val isAtTop = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 } }
    // Passed into reactionItems, which can set it; while it is true, canExpand is false.
    val mojiPickerActive = remember { mutableStateOf(false) }
    // Expansion is allowed only at the very top of the list with the picker closed. The value is
    // read during composition, so the animation's enabled flag updates on recomposition.
    val canExpand = remember { derivedStateOf { isAtTop.value && !mojiPickerActive.value } }
    // pageIndex must be within evraRoPages, or this lookup throws.
    val activePost: EvraRoPage = remember(state, pageIndex) { state.evraRoPages[pageIndex] }

    // The starting state follows the active post's isExpanded flag, and the aspect ratio comes
    // from the post image at the same pageIndex.
    val imageScaleAnim: ImageScaleAnimation = rememberImageScaleAnimation(
        imageWidth = imageWidth.toFloat(),
        maxImageWidth = contentWidth.toFloat(),
        initialState = if (state.evraRoPages[pageIndex].post.isExpanded) ImageScaleAnimation.State.Expanded else ImageScaleAnimation.State.Collapsed,
        contentPadding = PaddingValues(horizontal = Spacing.horizontalPadding),
        enabled = canExpand.value,
        aspectRatio = state.evraRoPages[pageIndex].post.image.aspectRatio,
        feedImageSize = feedImageSize,
        onExpanding = remember<suspend () -> Unit>(keyboardController, listState) {
            {
                // Scrolling to item 0 with offset 0 makes isAtTop true again, so canExpand does
                // not turn off in the middle of an expansion.
                keyboardController?.hide()
                listState.scrollToItem(0, 0)
            }
        },
        onDragDown = remember<() -> Unit>(keyboardController) {
            { keyboardController?.hide() }
        },
    )

    // Keyed only on state.isHidden, so the connection keeps the imageScaleAnim captured when it
    // was created until isHidden changes. The offset that onPreScroll returns is consumed before
    // the LazyColumn scrolls.
    val nestedScrollConnection = remember(state.isHidden) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                imageScaleAnim.onPreScroll(available)
        }
    }

    // 1 while the pager rests on a page, 0 once it is halfway to the next one
    val pageAlpha = animateFloatAsState(targetValue = 1 - abs(pagerState.currentPageOffset * 2), animationSpec = tween(20))

    // A null overscroll configuration removes the overscroll effect at the list's edges.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Box(modifier = modifier) {
            // A tap on the list area hides the ZensaDex picker. The lambda is remembered per
            // callback, so the modifier gets a stable instance.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                    .clickableWithoutRipple(true, remember(hideZensaDexPicker) { { hideZensaDexPicker() } }),
                state = listState,
            ) {
                // The items receive pageAlpha as State, so they can fade with the pager offset.
                // They also receive scope and mojiPickerActive for their own picker handling.
                reactionItems(
                    state, contentPadding, pagerState, imageLoaders, haptics, displayZensadexPicker, imageScaleAnim,
                    onVisibleImageChanged, onEditCaptionClicked, musicPlayer, editCaptionAnimationStatus,
                    onEditCaptionAnimationStatusChanged, onPrimaryZoomed, onSecondaryTapped, activePost, onAction,
                    keyboardController, onTextChange, focusRequester, showClickIndication, hideZensaDexPicker, scope,
                    mojiPickerActive, pageAlpha,
                )
            }
            // Declared after the LazyColumn inside the Box, so it draws on top of the list. Its
            // height is capped at a third of the screen, for example 266 dp on an 800 dp screen.
            MentionPicker(
                Modifier
                    .fillMaxWidth()
                    .heightIn(0.dp, imageHeight.dp)
                    .padding(top = 20.dp)
                    .align(Alignment.BottomStart),
                activePost.comments, mentionState, onTextChange, onMentionSelected, commentTextValue, imageLoaders,
            )
        }
    }
}
