/*
 * Draws one feed post as a dual photo with blur, reaction controls and an inline picker, and turns
 * gestures on the primary image into picker actions. PostContent picks an image loader and creates
 * one PostInteractionState per post id. That state goes both to the tap-gesture handler, which
 * writes the long-press flag, and to DetectPostInteractions, whose effects watch that flag and the
 * zoom flag and send a Click action to the picker when either turns true. The overlay depends on
 * the post state: a blurred notice, the reaction buttons with the avatar stack, or a warning. The
 * picker is added last, so the Box draws it above the other overlays.
 */
package app.feed.blur

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import evraro.app.design.AvatarSize
import com.evraro.ft.R
import app.image.ImageLoaders
import app.design.image.ImageDimensions
import app.moment.PostViewState
import app.moment.PostsViewState
import app.theme.Spacing as Dimens
import app.ui.model.ImageInput
import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.picker.ZensadexTarget
import app.zensadex.timeline.ZensaDexAvatarStack as ZensaDexStack
import analytics4.PostType
import analytics4.ScreenName
import app.zensadex.timeline.InlineZensaDexPicker
import app.zensadex.timeline.ScreenGradient
import imageview.DualPhotoView
import imagestate.rememberDualImageViewState
import trigger.AutoOpenTrigger
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel as InlineZensaDexPickerState

/**
 * Installs both flag-watching effects for one post; they run independently, so a zoom and a long
 * press each send their own Click with a different trigger.
 */
@Composable
public fun DetectPostInteractions(
    state: PostInteractionState,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    DetectPrimaryImageZooming(state, pickerState, posterAlias, postId, momentId, postType)
    DetectIsLongPressing(state, pickerState, posterAlias, postId, momentId, postType)
}

@Composable
public fun DetectIsLongPressing(
    state: PostInteractionState,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    val isLongPressing = state.isLongPressing
    // The effect restarts whenever the flag's value or the poster alias changes, but it sends only
    // when the flag is true. Releasing the press (true to false) sends nothing, while a new alias
    // during a held press sends the Click again for that alias.
    LaunchedEffect(isLongPressing.value, posterAlias) {
        if (isLongPressing.value) {
            // The Click carries the full post target so the picker knows which post it belongs to,
            // and LongPress records the cause.
            pickerState.onZensaDexPickerAction(
                ZensadexPickerAction.Click(
                    ZensadexTarget.Post(postId, posterAlias, momentId, postType),
                    AutoOpenTrigger.LongPress,
                ),
            )
        }
    }
}

@Composable
public fun DetectPrimaryImageZooming(
    state: PostInteractionState,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    val isZooming = state.isZooming
    // Same pattern as the long-press watcher: one Click with the Zoom trigger goes out each time
    // isZooming becomes true for the given alias.
    LaunchedEffect(isZooming.value, posterAlias) {
        if (isZooming.value) {
            pickerState.onZensaDexPickerAction(
                ZensadexPickerAction.Click(
                    ZensadexTarget.Post(postId, posterAlias, momentId, postType),
                    AutoOpenTrigger.Zoom,
                ),
            )
        }
    }
}

/**
 * The picker state is shared by the gesture handlers, the reaction buttons and the inline picker,
 * so all of them act on one picker.
 */
@Suppress("LongParameterList", "detekt:all")
@Composable
internal fun PostContent(
    postViewState: PostViewState,
    postsViewState: PostsViewState,
    onClickPostLate: () -> Unit,
    onClickRealMojis: () -> Unit,
    onClickSendComment: (String, String, String) -> Unit,
    onClickSendInstantZensaDex: (String) -> Unit,
    onPrimaryImageLongPress: (Boolean) -> Unit,
    onPrimaryZoomed: () -> Unit,
    onSecondaryTap: () -> Unit,
    inlineZensaDexPickerState: InlineZensaDexPickerState,
    imageLoaders: ImageLoaders,
    imageProperties: ImageDimensions,
) {
    // Re-chosen whenever postViewState changes, not just when the discovery loader flag flips.
    val imageLoader = remember(postViewState) {
        // A true useDiscoveryImageLoader selects alternateLoader, otherwise defaultLoader; the
        // chosen loader serves both photos of the dual view.
        if (postViewState.useDiscoveryImageLoader) imageLoaders.alternateLoader() else imageLoaders.defaultLoader()
    }

    // The alias is the owner's id, not the user name; the user name goes separately to the comment
    // button.
    val posterAlias = postsViewState.owner.id
    val postId = postViewState.postId
    val momentId = postsViewState.momentId
    val postType = postViewState.mediaType
    // Only posts shown as they are can be reacted to.
    val showImage = postViewState.isNotBlurred

    // Both double tap and the reaction button open the picker through this lambda; it does nothing
    // while the post is blurred.
    val onOpenZensaDexPicker = {
        if (showImage) {
            inlineZensaDexPickerState.onZensaDexPickerAction(
                ZensadexPickerAction.ShowPicker(ZensadexTarget.Post(postId, posterAlias, momentId, postType)),
            )
        }
    }

    val imagesState = rememberDualImageViewState()
    // Keyed on the post, so a newly shown post starts with no gesture in progress.
    val interactionState = remember(postId) { PostInteractionState() }
    // This one MutableState is written by the gesture handler below and read by the long-press
    // effect and by the actions' visibility, so all three stay in step.
    val isLongPressing = interactionState.isLongPressing
    DetectPostInteractions(interactionState, inlineZensaDexPickerState, posterAlias, postId, momentId, postType)

    val primaryImage = postViewState.primaryImage
    // Height follows the primary image's aspect ratio, for example width 360 and ratio 0.75 give
    // height 480. Every layer, blur and overlays included, is clipped to corners with a radius of
    // 10 percent of the shorter side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(primaryImage.aspectRatio)
            .clip(RoundedCornerShape(10)),
    ) {
        // Blur, zoom and gestures all follow showImage. A blurred post gets blur(40.dp), no zoom
        // and a pointerInput block that installs no detector, so taps on it do nothing.
        DualPhotoView(
            modifier = Modifier
                .fillMaxSize()
                .then(if (showImage) Modifier else Modifier.blur(40.dp))
                .pointerInput(postId, showImage) {
                    // A single tap closes the picker first and then forwards to onSecondaryTap.
                    if (showImage) {
                        detectTapGestures(
                            onTap = {
                                inlineZensaDexPickerState.onZensaDexPickerAction(ZensadexPickerAction.Close)
                                onSecondaryTap()
                            },
                            onDoubleTap = { onOpenZensaDexPicker() },
                            onLongPress = {
                                isLongPressing.value = true
                                onPrimaryImageLongPress(true)
                            },
                            onPress = {
                                tryAwaitRelease()
                                if (isLongPressing.value) {
                                    // onPress runs for every press, and tryAwaitRelease suspends
                                    // until the finger lifts or the gesture is cancelled. The flag
                                    // is cleared only if a long press set it, so short taps never
                                    // call onPrimaryImageLongPress(false).
                                    isLongPressing.value = false
                                    onPrimaryImageLongPress(false)
                                }
                            },
                        )
                    }
                },
            viewState = imagesState,
            primary = ImageInput.EvraRoImageInput(primaryImage),
            secondary = ImageInput.EvraRoImageInput(postViewState.secondaryImage),
            enableZoom = showImage,
            imageLoader = imageLoader,
        )
        // Exactly one overlay is drawn for each of the three post states.
        when (val status = postViewState.state) {
            is PostViewState.PostState.Blurred -> showBlurredPost(
                onClickPostLate,
                status.title,
                status.message,
            )
            is PostViewState.PostState.Regular -> {
                // Reaction buttons are hidden while long pressing
                val showActions by remember { derivedStateOf { !isLongPressing.value } }
                // The buttons fade between alpha 1 and 0 instead of leaving the layout.
                // showActions is also passed as enabled, so faded buttons ignore clicks.
                val actionsAlpha = animateFloatAsState(if (showActions) 1f else 0f)
                PostReactionButtons(
                    posterAlias,
                    postId,
                    postsViewState.owner.userName,
                    postViewState.commentsViewState,
                    Modifier
                        .graphicsLayer { alpha = actionsAlpha.value }
                        .align(Alignment.BottomEnd)
                        .padding(Dimens.medium),
                    showActions,
                    onClickSendComment,
                    onClickSendInstantZensaDex,
                    onOpenZensaDexPicker,
                )
                // The avatar stack sits opposite the buttons at the bottom start and receives the
                // same showActions flag.
                ZensaDexStack(
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(Dimens.medium),
                    status.realMojisAvatarInfos,
                    AvatarSize.MEDIUM,
                    Dimens.xxs,
                    showActions,
                    onClickRealMojis,
                    imageLoaders,
                )
            }
            is PostViewState.PostState.Darkfest -> showWarning(
                status.title,
                status.description,
            )
        }
        // The inline picker opens over this post's bottom when the picker targets it.
        InlineZensaDexPicker(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            ZensadexTarget.Post(postId, posterAlias, momentId, postType), inlineZensaDexPickerState, imageLoaders,
            ScreenGradient.PostGradient, ScreenName.TimelineFriends,
        )
    }
}

/**
 * Whether the primary image of a post is being zoomed or long pressed.
 */
public class PostInteractionState {
    /**
     * Both flags start false, and PostContent keeps one instance per post id. In this code, the
     * tap-gesture handler is what writes isLongPressing.
     */
    val isZooming: MutableState<Boolean> = mutableStateOf(false)
    val isLongPressing: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * Stacks an optional comment button above the reaction button, each 36 dp square.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun PostReactionButtons(
    posterAlias: String,
    postId: String,
    posterName: String,
    commentInfo: PostViewState.CommentsViewState?,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClickSendComment: (String, String, String) -> Unit,
    onClickSendInstantZensaDex: (String) -> Unit,
    onOpenZensaDexPicker: () -> Unit,
) {
    Column(modifier = modifier) {
        // The comment button appears only when the post has comment info. It passes post id, alias
        // and name in that order, matching the three-string callback.
        if (commentInfo != null) {
            Image(
                painter = painterResource(R.drawable.comment_shadow),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = Dimens.medium)
                    .size(36.dp)
                    .clickable(enabled = enabled) { onClickSendComment(postId, posterAlias, posterName) },
            )
        }
        // A tap opens the picker through the caller's lambda, while a long click sends an instant
        // reaction with just the post id.
        Image(
            painter = painterResource(R.drawable.reactions_shadow),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .combinedClickable(
                    enabled = enabled,
                    onClick = onOpenZensaDexPicker,
                    onLongClick = { onClickSendInstantZensaDex(postId) },
                ),
        )
    }
}
