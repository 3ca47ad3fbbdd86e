/*
 * Fills a recap card with the body for each RecapState: an action button, a live countdown, a
 * queue position, a generating preview, captions, or a loaded video with its overlays and error
 * and loading screens. LordaRoCard wraps any of these BoxScope bodies in a MemoryCard whose
 * thumbnails come from the state. FlippableCard and FlippableVideoCard put the queue body on the
 * front and the generating or video body on the back, and rotate to 180 degrees once the animated
 * queue position reaches exactly zero. LordaRoCardVideoContent keeps its own state for player
 * visibility, play requests, user pauses and playback, and reports playback changes through
 * onEvent only for loaded media.
 */
package app.flag

import androidx.annotation.PluralsRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.countdown.EvaporateTextCompose
import imageview.DualPhotoView as PostImageView
import imagestate.rememberDualImageViewState
import app.flip.FlipCard as DoubleSide
import app.flip.FlipType
import app.image.ImageLoader as PostImageLoader
import app.recap.RecapState
import app.recap.VideoEvent
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.time.EpochSource
import app.ui.button.TextButton as AppButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.card.MemoryCard
import app.ui.loading.LoadingIndicator
import app.ui.model.ImageInput
import app.ui.model.EvraRoImageUi as RemoteImage
import evraro.app.design.PlaybackState
import evraro.app.design.VideoPlayer
import com.evraro.ft.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * Shows one time unit as a two-digit animated number over a pluralized label. weight(1f) gives
 * every unit in the row an equal width. "%02d" pads short values, so 5 shows as "05", while 123
 * stays "123". The plural form is chosen from the same value, so the label agrees with the number
 * shown.
 */
@Composable
fun RowScope.CountdownUnit(value: Long, @PluralsRes unitRes: Int) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EvaporateTextCompose(
            text = "%02d".format(value),
            fontSize = 28f
        )
        Text(
            text = pluralStringResource(unitRes, value.toInt()),
            style = AppTypography.body.bold,
        )
    }
}

@Composable
internal fun LordaRoCard(
    modifier: Modifier = Modifier,
    videoState: RecapState,
    imageLoader: PostImageLoader,
    content: @Composable BoxScope.() -> Unit
) {
    // Only a RecapDisplay state supplies a secondary thumbnail; every other state passes null. No
    // click handler is given to the card itself.
    MemoryCard(
        modifier = modifier,
        thumbnailUrl = videoState.primaryUrl,
        secondaryThumbnailUrl = (videoState as? RecapState.RecapDisplay)?.secondaryUrl,
        imageLoader = imageLoader,
        content = content,
        onClick = null,
    )
}

/**
 * Centers a large primary button with optional subtext. It also pins optional bottom text to the
 * card's bottom edge.
 */
@Composable
fun BoxScope.CardTextContent(
    videoViewState: RecapState.RecapAction
) {
    val spacing = AppSpacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .padding(spacing.l),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner and the enabled state both follow isLoading.
        AppButton(
            text = videoViewState.actionText,
            buttonSize = ButtonSize.Large,
            buttonStyle = ButtonVariant.Primary,
            onClick = videoViewState.action,
            isLoading = videoViewState.isLoading,
            enabled = !videoViewState.isLoading
        )

        videoViewState.subtext?.let {
            val color = if (videoViewState.isLoading) {
                LocalAppColors.current.disabledText
            } else {
                LocalAppColors.current.textSecondary
            }
            Text(
                text = it,
                modifier = Modifier.padding(top = spacing.s),
                color = color,
                textAlign = TextAlign.Center,
                style = AppTypography.body.regular,
            )
        }
    }

    // Placed in the BoxScope, not in the Column, so it aligns to the bottom center of the card
    // independently of the centered column.
    videoViewState.bottomText?.let {
        Text(
            text = it,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = spacing.l),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }
}

/**
 * Shows days, hours, minutes and seconds until endTimeMs and calls onCountDownFinished with the
 * recap id when time runs out. The remaining time is read from the clock once, then decremented
 * locally every second rather than re-read.
 */
@Composable
fun BoxScope.LordaRoCardCountdownContent(
    recapCountdown: RecapState.RecapCountdown,
    onCountDownFinished: (String) -> Unit
) {
    val epochSource: EpochSource = get()
    // remember has no key, so this starting value is computed only at first composition. A
    // negative result, from an end time already past, is finished on the first tick.
    var remainingTimeMs by remember { mutableStateOf(recapCountdown.endTimeMs - epochSource.epochMillis()) }

    // Each unit is a derived state, so readers recompose only when that unit changes. Example:
    // 93,784,000 ms gives toDays 1, toHours 26 % 24 = 2, toMinutes 1563 % 60 = 3, toSeconds 93784
    // % 60 = 4, which is 1 day 2 h 3 min 4 s.
    val days by remember { derivedStateOf { TimeUnit.MILLISECONDS.toDays(remainingTimeMs) } }
    val hours by remember { derivedStateOf { TimeUnit.MILLISECONDS.toHours(remainingTimeMs) % 24 } }
    val minutes by remember { derivedStateOf { TimeUnit.MILLISECONDS.toMinutes(remainingTimeMs) % 60 } }
    val seconds by remember { derivedStateOf { TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs) % 60 } }

    val countDownIntervalMs = 1000
    LaunchedEffect(recapCountdown.endTimeMs) {
        // Ticks first, then waits, so an already elapsed countdown finishes right away
        while (true) {
            remainingTimeMs -= countDownIntervalMs
            // Using <= catches both an exact zero and an overshoot. Starting at 1000 ms finishes
            // on the first pass with no delay. Starting at 1500 ms drops to 500, waits one second,
            // then drops to -500 and finishes.
            if (remainingTimeMs <= 0L) {
                // The return ends the effect, so the callback fires once per run of the effect.
                onCountDownFinished(recapCountdown.recapId)
                return@LaunchedEffect
            }
            delay(countDownIntervalMs.milliseconds)
        }
    }

    Row(
        modifier = Modifier
            .padding(AppSpacing.xl)
            .fillMaxWidth()
            .align(Alignment.Center),
        horizontalArrangement = Arrangement.SpaceAround,
    ) {
        CountdownUnit(value = days, R.plurals.memories_recap_count_down_days)
        CountdownUnit(value = hours, R.plurals.memories_recap_count_down_hours)
        CountdownUnit(value = minutes, R.plurals.memories_recap_count_down_minutes)
        CountdownUnit(value = seconds, R.plurals.memories_recap_count_down_seconds)
    }
}

/**
 * Shows the generating state. A small preview with a translucent overlay and a spinner is stacked
 * at the center, with the title and description below.
 */
@Composable
fun BoxScope.VideoPlayerContent(
    videoViewState: RecapState.RecapGenerating,
    imageLoader: PostImageLoader
) {
    val imageState = rememberDualImageViewState()
    val spacing = AppSpacing

    Column(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .padding(spacing.l),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = spacing.s)
        ) {
            // The preview is drawn only when a primary URL exists. The secondary image is optional
            // and uses the same fixed values as the primary.
            videoViewState.primaryUrl?.let { primary ->
                PostImageView(
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .align(Alignment.Center),
                    viewState = imageState,
                    primary = ImageInput.EvraRoImageInput(RemoteImage(primary, 2000, 1500)),
                    secondary = videoViewState.secondaryUrl?.let { secondary ->
                        ImageInput.EvraRoImageInput(RemoteImage(secondary, 2000, 1500))
                    },
                    enableZoom = false,
                    imageLoader = imageLoader,
                )
            }

            // Box draws later children on top. The 30% overlay at 52% alpha therefore covers the
            // 30%-wide preview, and the spinner sits above both.
            Box(
                modifier = Modifier
                    .fillMaxSize(0.3f)
                    .clip(RoundedCornerShape(8))
                    .background(LocalAppColors.current.backgroundOverlay.copy(alpha = 0.52f))
                    .align(Alignment.Center)
            )

            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }

        Text(
            text = videoViewState.title,
            modifier = Modifier.padding(bottom = spacing.xs),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.title.bold,
        )

        Text(
            text = videoViewState.description,
            modifier = Modifier.padding(bottom = spacing.s),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }
}

/**
 * Centers a title and description and, when present, pins bottomText to the card's bottom edge.
 */
@Composable
fun BoxScope.CaptionContent(videoViewState: RecapState.RecapInfo) {
    val spacing = AppSpacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .padding(spacing.l),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = videoViewState.title,
            modifier = Modifier.padding(bottom = spacing.xs),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.title.bold,
        )

        Text(
            text = videoViewState.description,
            modifier = Modifier.padding(bottom = spacing.s),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }

    videoViewState.bottomText?.let {
        Text(
            text = it,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = spacing.l),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }
}

/**
 * Shows the user's queue position, animated from the previous to the new position, and calls
 * onQueueReachZero when the shown value becomes exactly 0.
 */
@Composable
fun BoxScope.LordaRoCardQueueContent(
    videoViewState: RecapState.RecapQueue,
    provideIsVisible: () -> Boolean,
    onQueueReachZero: () -> Unit
) {
    // Starts at previousPosition when one is given, so the first frame shows the old number before
    // animating. Without a key, this start value is set only on first composition.
    val animatedPosition = remember {
        Animatable((videoViewState.previousPosition ?: videoViewState.newPosition).toFloat())
    }
    val position = remember { animatedPosition.asState() }

    // provideIsVisible() is read here during composition. The effect restarts whenever either
    // newPosition or that visibility value changes.
    LaunchedEffect(videoViewState.newPosition, provideIsVisible()) {
        if (provideIsVisible()) {
            val previousPosition = videoViewState.previousPosition
            // Animates only while visible, with a known previous position that differs from the
            // new one. Example: from 5 to 0, it waits 500 ms, then eases down over 1500 ms.
            if (previousPosition != null && previousPosition != videoViewState.newPosition) {
                animatedPosition.animateTo(
                    targetValue = videoViewState.newPosition.toFloat(),
                    animationSpec = tween(
                        durationMillis = 1500,
                        delayMillis = 500,
                        easing = LinearOutSlowInEasing,
                    ),
                )
            }
        }
        // animateTo suspends until the animation ends, so collection starts only afterwards and
        // sees the final value first. It also starts at once when hidden or when no animation ran.
        // collect never returns, so the effect stays suspended until its keys change. A restart
        // with the value already at 0 calls onQueueReachZero again.
        snapshotFlow { position.value }.collect {
            if (it == 0f) onQueueReachZero()
        }
    }

    val spacing = AppSpacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // toInt truncates, so 0.7 during the animation already shows "0", although the callback
        // waits for exactly 0f.
        EvaporateTextCompose(
            text = position.value.toInt().toString(),
            fontSize = 48f
        )

        Text(
            text = stringResource(R.string.memories_recap_waiting_list_your_position)
                .uppercase(Locale.getDefault()),
            modifier = Modifier.padding(bottom = spacing.s),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.bold,
        )
    }

    videoViewState.bottomText?.let {
        Text(
            text = it,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = spacing.l),
            color = LocalAppColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body.regular,
        )
    }
}

/**
 * Front shows the queue and back shows the generating preview. The remembered rotation starts at 0
 * and is animated to 180 when the queue reaches zero. It stays there for as long as this
 * composable remains in composition, and repeated calls target the same 180.
 */
@Composable
fun FlippableCard(
    modifier: Modifier = Modifier,
    videoViewState: RecapState.RecapQueueToGenerating,
    imageLoader: PostImageLoader,
    provideIsVisible: () -> Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    val rotation = remember { Animatable(0f) }

    DoubleSide(
        angleY = rotation.value,
        cameraDistance = 50f,
        flipType = FlipType.VERTICAL,
        front = {
            LordaRoCard(
                modifier = modifier,
                videoState = videoViewState,
                imageLoader = imageLoader,
            ) {
                LordaRoCardQueueContent(
                    videoViewState = videoViewState.firstContent,
                    provideIsVisible = provideIsVisible,
                    onQueueReachZero = {
                        coroutineScope.launch { rotation.animateTo(180f) }
                    },
                )
            }
        },
        back = {
            LordaRoCard(
                modifier = modifier,
                videoState = videoViewState,
                imageLoader = imageLoader,
            ) {
                VideoPlayerContent(
                    videoViewState = videoViewState.secondContent,
                    imageLoader = imageLoader,
                )
            }
        },
    )
}

/**
 * Same flip as FlippableCard, but the back is the video body without a LordaRoCard wrapper.
 * provideShouldResetVideo is passed as the player display switch.
 */
@Composable
fun BoxScope.FlippableVideoCard(
    modifier: Modifier = Modifier,
    videoViewState: RecapState.RecapQueueToVideo,
    imageLoader: PostImageLoader,
    provideIsVisible: () -> Boolean,
    provideAutoPlay: () -> Boolean,
    provideShouldResetVideo: () -> Boolean,
    onEvent: (VideoEvent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val rotation = remember { Animatable(0f) }

    DoubleSide(
        angleY = rotation.value,
        cameraDistance = 50f,
        flipType = FlipType.VERTICAL,
        front = {
            LordaRoCard(
                modifier = modifier,
                videoState = videoViewState,
                imageLoader = imageLoader,
            ) {
                LordaRoCardQueueContent(
                    videoViewState = videoViewState.firstContent,
                    provideIsVisible = provideIsVisible,
                    onQueueReachZero = {
                        coroutineScope.launch { rotation.animateTo(180f) }
                    },
                )
            }
        },
        back = {
            LordaRoCardVideoContent(
                modifier = modifier,
                provideShouldPlay = provideAutoPlay,
                provideShouldDisplayVideoPlayer = provideShouldResetVideo,
                videoViewState = videoViewState.secondContent,
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        },
    )
}

/**
 * Shows the recap media for a RecapDisplay. The thumbnail is always under everything. For loaded
 * media it adds logos, the video player, an options menu and a replay overlay. Loading and error
 * states get their own centered screens.
 */
@Composable
fun LordaRoCardVideoContent(
    modifier: Modifier = Modifier,
    provideShouldPlay: () -> Boolean,
    provideShouldDisplayVideoPlayer: () -> Boolean,
    videoViewState: RecapState.RecapDisplay,
    imageLoader: PostImageLoader,
    onEvent: (VideoEvent) -> Unit
) {
    // Keyed on the current display value, so every change of provideShouldDisplayVideoPlayer()
    // resets visibility to false until play is requested again.
    var isPlayerVisible by remember(provideShouldDisplayVideoPlayer()) { mutableStateOf(false) }
    var shouldPlayVideo by remember { mutableStateOf(false) }

    // snapshotFlow re-evaluates provideShouldPlay when the state it reads changes. A true value
    // makes the player visible for good, while a false value only stops playback and leaves the
    // player shown.
    LaunchedEffect(provideShouldPlay) {
        snapshotFlow { provideShouldPlay() }.collect { shouldPlay ->
            if (shouldPlay) isPlayerVisible = true
            shouldPlayVideo = shouldPlay
        }
    }

    val imageState = rememberDualImageViewState()
    // Keyed on shouldPlayVideo, so each change of the play request starts with no user pause. This
    // lets autoplay or replay override an earlier pause.
    var isPausedByUser by remember(shouldPlayVideo) { mutableStateOf(false) }
    var playbackState by remember { mutableStateOf(PlaybackState.Paused) }

    // Reaching Playing clears the user pause. Every playback change is reported only when loaded
    // media exists to go with it.
    LaunchedEffect(playbackState) {
        if (playbackState == PlaybackState.Playing) {
            isPausedByUser = false
        }
        if (videoViewState is RecapState.RecapDisplay.RecapLoaded) {
            onEvent(VideoEvent.OnPlayerStateChanged(playbackState, videoViewState.media))
        }
    }

    Box(modifier = modifier) {
        videoViewState.primaryUrl?.let { primary ->
            PostImageView(
                modifier = Modifier.fillMaxWidth(1f),
                viewState = imageState,
                primary = ImageInput.EvraRoImageInput(RemoteImage(primary, 2000, 1500)),
                secondary = videoViewState.secondaryUrl?.let { secondary ->
                    ImageInput.EvraRoImageInput(RemoteImage(secondary, 2000, 1500))
                },
                enableZoom = false,
                imageLoader = imageLoader,
            )
        }

        when (videoViewState) {
            is RecapState.RecapDisplay.RecapLoaded -> {
                // The stored logo id is converted with toInt() to a drawable resource and drawn at
                // 47.5% scale over the thumbnail.
                videoViewState.foregroundLogoId?.let { placeholderRes ->
                    Image(
                        painter = painterResource(placeholderRes.toInt()),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center)
                            .scale(0.475f),
                    )
                }

                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .scale(0.7f)
                        .align(Alignment.BottomCenter)
                        .padding(bottom = AppSpacing.m),
                )

                // The player is composed only while display is allowed. Alpha 0 before the first
                // play request or after Finished lets the thumbnail and logos show through while
                // the player stays composed. providePlay plays only when play is requested and the
                // user has not paused.
                if (provideShouldDisplayVideoPlayer()) {
                    VideoPlayer(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(
                                if (!isPlayerVisible || playbackState == PlaybackState.Finished) 0f else 1f
                            ),
                        fileUi = videoViewState.videoFile,
                        providePlay = { shouldPlayVideo && !isPausedByUser },
                        onPlayerStateChanged = {
                            playbackState = it
                            when (playbackState) {
                                // Finishing clears the play request, which also resets
                                // isPausedByUser through its key. A later replay must set the
                                // request again.
                                PlaybackState.Finished -> shouldPlayVideo = false
                                else -> Unit
                            }
                        },
                        controllerShowTimeoutMs = 1800,
                    )
                }

                // The menu is hidden exactly when the player is displayed and not Playing. It
                // shows during playback, or whenever no player is displayed. Share and menu clicks
                // mark a user pause so providePlay turns false.
                LordaRoCardOptions(
                    items = videoViewState.items,
                    provideShouldHideMenu = {
                        !(playbackState == PlaybackState.Playing || !provideShouldDisplayVideoPlayer())
                    },
                    onShareClicked = {
                        isPausedByUser = true
                        videoViewState.onShare()
                    },
                    onMenuClicked = { isPausedByUser = true },
                )

                // Replay sets shouldPlayVideo back to true after Finished set it false. That
                // change clears the user pause through its key and lets providePlay start the
                // player again.
                if (playbackState == PlaybackState.Finished && isPlayerVisible) {
                    LordaRoCardReplay(
                        modifier = Modifier.fillMaxSize(),
                        endCardRes = videoViewState.backgroundLogoId,
                        onShareClick = {
                            isPausedByUser = true
                            videoViewState.onShare()
                        },
                        onReplayClick = { shouldPlayVideo = true },
                    )
                }
            }

            is RecapState.RecapDisplay.RecapLoading -> {
                // Loading screen: spinner with the state's loading text, centered.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingIndicator()
                    Text(text = videoViewState.loadingText)
                }
            }

            is RecapState.RecapDisplay.RecapError -> {
                val color = LocalAppColors.current.disabledText
                val spacing = AppSpacing
                // The whole error area is clickable. It calls onRetryClicked when present and does
                // nothing when it is null.
                Column(
                    modifier = Modifier
                        .background(LocalAppColors.current.grayScale.gray900, RectangleShape)
                        .clickable { videoViewState.onRetryClicked?.invoke() }
                        .align(Alignment.Center)
                        .padding(spacing.l)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon shows replay when a retry handler exists and a cross otherwise,
                    // tinted with the same dim color as the texts.
                    Image(
                        painter = painterResource(
                            if (videoViewState.onRetryClicked != null) R.drawable.ic_replay else R.drawable.cross
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .border(1.5.dp, color, CircleShape)
                            .padding(4.dp),
                        colorFilter = ColorFilter.tint(color),
                    )

                    Text(
                        text = videoViewState.title,
                        modifier = Modifier.padding(top = spacing.xs),
                        color = color,
                        style = AppTypography.title.bold,
                    )

                    Text(
                        text = videoViewState.description,
                        modifier = Modifier.padding(top = spacing.xxs),
                        color = color,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body.regular,
                    )
                }
            }

            else -> Unit
        }
    }
}
