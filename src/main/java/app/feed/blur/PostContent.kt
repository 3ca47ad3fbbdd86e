package app.feed.blur

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import evraro.app.design.AvatarSize
import evraro.app.design.reactionClickable
import com.evraro.ft.R
import dimens.Dimens
import dualimage.DualImage
import gestures.rememberDualImageState
import app.image.ImageLoaders
import app.design.image.ImageDimensions
import app.interaction.InteractionMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import media.ImageSource
import pickerevents.InteractionType
import pickerevents.PickerEvent
import pickerevents.ReactionTarget
import pickerstate.rememberRealMojiPickerVisibility
import pickervisibility.ZensaDexPickerVisibility
import app.moment.PostViewState
import app.moment.PostsViewState
import analytics4.PostType
import zensadex.InlineZensaDexPicker
import zensadex.PickerBackground
import zensadex.ZensaDexStack
import realmojipicker.InlineZensaDexPickerState
import imagestate.ThemeProvider

@Composable
public fun DetectPostInteractions(
    state: ThemeProvider,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    // Zoom and long press are tracked separately, so each start dispatches its own interaction
    // event for the same post.
    DetectPrimaryImageZooming(state, pickerState, posterAlias, postId, momentId, postType)
    DetectIsLongPressing(state, pickerState, posterAlias, postId, momentId, postType)
}

@Composable
public fun DetectIsLongPressing(
    state: ThemeProvider,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    val isLongPressing = state.interaction.isLongPressing
    // Keyed on the flag's value, so the effect restarts on each change but dispatches only when
    // long pressing turns on. A change of posterAlias while still pressing dispatches again.
    LaunchedEffect(isLongPressing.value, posterAlias) {
        if (isLongPressing.value) {
            pickerState.dispatch(
                PickerEvent.Interaction(
                    ReactionTarget.Post(posterAlias, postId, momentId, postType),
                    InteractionType.LongPress,
                ),
            )
        }
    }
}

@Composable
public fun DetectPrimaryImageZooming(
    state: ThemeProvider,
    pickerState: InlineZensaDexPickerState,
    posterAlias: String,
    postId: String,
    momentId: String,
    postType: PostType,
) {
    val isZooming = state.interaction.isZooming
    // Same pattern as the long-press detector: one Zoom event each time zooming turns on, and
    // again if posterAlias changes mid-zoom.
    LaunchedEffect(isZooming.value, posterAlias) {
        if (isZooming.value) {
            pickerState.dispatch(
                PickerEvent.Interaction(
                    ReactionTarget.Post(posterAlias, postId, momentId, postType),
                    InteractionType.Zoom,
                ),
            )
        }
    }
}

@Suppress("LongParameterList", "detekt:all")
@Composable
public fun PostContent(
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
    // Re-chosen whenever postViewState changes, not just when useAlternateLoader flips.
    val imageLoader = remember(postViewState) {
        if (postViewState.useAlternateLoader) imageLoaders.alternateLoader() else imageLoaders.defaultLoader()
    }

    val posterAlias = postViewState.posterAlias
    val postId = postsViewState.header.id
    val momentId = postsViewState.momentId
    val postType = postViewState.type
    val showImage = postViewState.showImage

    // Both double tap and the reaction button open the picker through this lambda; it does nothing
    // when doubleTapToReactEnabled is false.
    val onOpenZensaDexPicker = {
        if (postViewState.doubleTapToReactEnabled) {
            inlineZensaDexPickerState.dispatch(
                PickerEvent.Open(ReactionTarget.Post(posterAlias, postId, momentId, postType)),
            )
        }
    }

    val imagesState = rememberDualImageState(
        interactionMode = if (postViewState.interactionsEnabled) InteractionMode.AllInteractions else InteractionMode.Disabled,
        onDismiss = { inlineZensaDexPickerState.dispatch(PickerEvent.Close) },
        onSecondaryTap = onSecondaryTap,
        onDoubleTap = onOpenZensaDexPicker,
        onLongPress = onPrimaryImageLongPress,
        postId = posterAlias,
        onZoomed = onPrimaryZoomed,
    )

    // Not keyed, so the debounced value survives posterAlias changes; it starts false until the
    // first value settles.
    val zoomStateFlow = remember { mutableStateOf(false) }

    // Follows the zoom state once it has been stable for 30 ms
    LaunchedEffect(imagesState) {
        // collectLatest cancels the pending delay whenever the value changes, so a zoom flicker
        // shorter than 30 ms never reaches zoomStateFlow. A new imagesState restarts the
        // collection.
        snapshotFlow { imagesState.interaction.isZooming.value }
            .collectLatest { isZooming ->
                delay(30L)
                zoomStateFlow.value = isZooming
            }
    }

    val isLongPressing = imagesState.interaction.isLongPressing
    DetectPostInteractions(imagesState, inlineZensaDexPickerState, posterAlias, postId, momentId, postType)

    val primaryImage = postViewState.primaryImage
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(primaryImage.aspectRatio)
            .clip(RoundedCornerShape(10)),
    ) {
        // Drawn first so every status overlay in the Box sits on top of the images.
        DualImage(
            state = imagesState,
            primaryImage = ImageSource.Loaded(primaryImage),
            secondaryImage = ImageSource.Loaded(postViewState.secondaryImage),
            showImage = showImage,
            imageLoader = imageLoader,
            imageProperties = imageProperties,
            displayMode = { postViewState.displayMode },
        )
        // Any other status shows the images with no overlay.
        when (val status = postViewState.status) {
            is PostViewState.Status.Late -> LatePostOverlay(
                onClickPostLate,
                status.title,
                status.description,
            )
            is PostViewState.Status.Published -> {
                val pickerVisibility = rememberRealMojiPickerVisibility(posterAlias)
                // Reaction buttons are hidden while zooming, long pressing or while the picker is shown
                val showActions by remember {
                    derivedStateOf {
                        !zoomStateFlow.value && !isLongPressing.value &&
                            pickerVisibility.status.value != ZensaDexPickerVisibility.Status.Visible
                    }
                }
                // Alpha is read inside graphicsLayer, so fading does not recompose. The buttons
                // stay in layout, and showActions is also passed as enabled so faded buttons
                // ignore clicks.
                val actionsAlpha = animateFloatAsState(if (showActions) 1f else 0f)
                PostReactionButtons(
                    posterAlias,
                    postId,
                    postsViewState.header.name,
                    postViewState.commentInfo,
                    Modifier
                        .graphicsLayer { alpha = actionsAlpha.value }
                        .align(Alignment.BottomEnd)
                        .padding(Dimens.values.medium),
                    showActions,
                    onClickSendComment,
                    onClickSendInstantZensaDex,
                    onOpenZensaDexPicker,
                )
                ZensaDexStack(
                    Modifier.align(Alignment.BottomStart),
                    status.realMojis,
                    AvatarSize.Default,
                    Dimens.values.medium,
                    showActions,
                    onClickRealMojis,
                    imageLoaders,
                )
                // Unlike showActions, this is re-created when posterAlias changes, picking up the
                // new pickerVisibility.
                val showPicker by remember(posterAlias) {
                    derivedStateOf {
                        // This differs from showActions in the status check. A picker status that
                        // is neither Visible nor Hidden shows both the actions and the picker.
                        !zoomStateFlow.value && !isLongPressing.value &&
                            pickerVisibility.status.value != ZensaDexPickerVisibility.Status.Hidden
                    }
                }
                val pickerAlpha = animateFloatAsState(if (showPicker) 1f else 0f)
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .graphicsLayer { alpha = pickerAlpha.value },
                ) {
                    InlineZensaDexPicker(
                        Modifier.fillMaxWidth(),
                        ReactionTarget.Post(posterAlias, postId, momentId, postType),
                        showPicker,
                        pickerVisibility,
                        inlineZensaDexPickerState,
                        imageLoaders,
                        PickerBackground.PostGradient,
                        postsViewState.pickerConfig,
                    )
                }
            }
            is PostViewState.Status.Unavailable -> UnavailablePostOverlay(
                status.title,
                status.description,
            )
            else -> {}
        }
    }
}

@Composable
public fun PostReactionButtons(
    posterAlias: String,
    postId: String,
    posterName: String,
    commentInfo: PostViewState.CommentInfo?,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClickSendComment: (String, String, String) -> Unit,
    onClickSendInstantZensaDex: (String) -> Unit,
    onOpenZensaDexPicker: () -> Unit,
) {
    Column(modifier = modifier) {
        // The comment button is only shown when the post carries comment info.
        if (commentInfo != null) {
            Image(
                painter = painterResource(R.drawable.comment_shadow),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = Dimens.values.medium)
                    .size(36.dp)
                    .clickable(enabled = enabled) { onClickSendComment(posterAlias, postId, posterName) },
            )
        }
        Image(
            painter = painterResource(R.drawable.reactions_shadow),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .reactionClickable(
                    enabled,
                    rememberUpdatedState(onOpenZensaDexPicker),
                    rememberUpdatedState { onClickSendInstantZensaDex(posterAlias) },
                ),
        )
    }
}
