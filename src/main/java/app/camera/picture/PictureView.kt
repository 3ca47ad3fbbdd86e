/*
 * Builds the Compose screen that previews a captured picture before it is sent. PictureView checks
 * whether the view state carries send options. If it does, it wraps the screen body in a modal
 * bottom sheet that shows or hides according to the selected PostOption. The body puts the dual
 * image view, a close button and an options strip in a 3:4 box, with the send button as the
 * footer. Every user choice leaves the screen as a PostPreviewEvent passed to onPreviewAction, so
 * the screen keeps no state of its own beyond the sheet and animation state.
 */
package app.camera.picture

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.LocalAnalytics
import app.camera.location.ShareLocationSheetContent
import app.camera.music.MusicSheetContent
import app.camera.musicvisibility.MusicVisibilitySheetContent
import app.camera.preview.ChangeMusicVisibility
import app.camera.preview.ChangePostShareLocation
import app.camera.preview.ChangePostVisibility
import app.camera.preview.ConnectMusicProvider
import app.camera.preview.OnBackPressed
import app.camera.preview.OnSendClicked
import app.camera.preview.OpenMusicSettings
import app.camera.preview.PostPreviewEvent
import app.camera.state2.PostOption
import app.camera.state2.SendPictureViewState
import app.camera.tracking.CameraTracker
import app.design.components.AudienceSelector
import app.design.components.EvraRoModalBottomSheet
import app.ui.model.ImageInput
import app.design.imageview.DualImageView
import app.design.imageview.state.rememberDualImageViewState
import app.design.modifier.pressable
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import share.music.ListeningState
import app.entities.LocationAccuracy
import app.entities.LocationState
import evraro.app.design.AnimatedVisibilityForBoolean as AnimatedVisibilityFade
import com.evraro.ft.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Shows a round close button that fades in and out with visible. The clickable sits before the 6dp
 * padding, so the whole 26dp circle takes taps while the icon is drawn at 10dp. The backdrop is
 * the theme overlay colour at 40% alpha, so the picture stays visible behind it.
 */
@Composable
fun AnimatedCloseOverlay(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit
) {
    AnimatedVisibilityFade(
        visible = visible,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(LocalAppColors.current.overlayBackground.copy(alpha = 0.4f))
                .clickable { onCloseClicked() }
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }
}

/**
 * Decides whether the screen gets a bottom sheet at all. With null sendOptions, neither a sheet
 * nor its state is created and only the body is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PictureView(
    viewState: SendPictureViewState,
    onCloseClicked: () -> Unit,
    onPreviewAction: (PostPreviewEvent) -> Unit
) {
    val scope = rememberCoroutineScope()
    val sendOptions = viewState.sendOptions
    if (sendOptions != null) {
        // The sheet starts hidden and skips the half-expanded stop, so it moves straight between
        // hidden and fully open. confirmValueChange always returns true, so no change is vetoed. A
        // change toward Hidden also emits OnBackPressed, which lets the owner of viewState learn
        // that the sheet is closing.
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) {
                    onPreviewAction(OnBackPressed)
                }
                true
            }
        )

        // The selected option is the single source for the sheet's visibility: non-null means open
        // and null means closed.
        val sendOptionsSelected = sendOptions.sendOptionsSelected
        // Keyed on the selection, so each change cancels the running show or hide and starts a new
        // one. For example, going from Music to null hides the sheet, and going from null to
        // ShareLocation shows it.
        LaunchedEffect(sendOptionsSelected) {
            if (sendOptionsSelected != null) {
                bottomSheetState.show()
            } else {
                bottomSheetState.hide()
            }
        }

        // When the selection is null, the sheet content falls back to PostVisibility, so the sheet
        // still has something to render while it animates closed.
        SendOptionsBottomSheet(
            sendOptions = sendOptions,
            bottomSheetState = bottomSheetState,
            onPreviewAction = onPreviewAction,
            sendOptionsSelected = sendOptionsSelected ?: PostOption.PostVisibility,
            onHideBottomSheetRequested = {
                scope.launch {
                    bottomSheetState.hide()
                }
            },
            content = {
                PictureViewBody(
                    viewState = viewState,
                    onCloseClicked = onCloseClicked,
                    onPreviewAction = onPreviewAction
                )
            })
    } else {
        // Without send options, the same body is drawn with no sheet around it.
        PictureViewBody(
            viewState = viewState,
            onCloseClicked = onCloseClicked,
            onPreviewAction = onPreviewAction
        )
    }
}

@Composable
private fun PictureViewBody(
    viewState: SendPictureViewState,
    onCloseClicked: () -> Unit,
    onPreviewAction: (PostPreviewEvent) -> Unit
) {
    // Fills the layout's two slots: the picture area and a footer holding the send button, whose
    // click becomes OnSendClicked.
    PictureViewLayout(
        picture = {
            PictureViewContent(
                viewState = viewState,
                onCloseClicked = onCloseClicked,
                onPreviewAction = { onPreviewAction(it) }
            )
        },
        footer = {
            PictureViewCaption(
                viewState = viewState,
                onSendClicked = { onPreviewAction(OnSendClicked) }
            )
        }
    )
}

/**
 * A large centred title that acts as a press target, with an optional arrow and subtitle, fading
 * in and out with visible. The press highlight is driven by hand from the pressable callbacks, not
 * by a clickable.
 */
@Composable
private fun SendOption(
    visible: Boolean,
    title: String,
    disabled: Boolean,
    subtitle: String?,
    showArrow: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AnimatedVisibilityFade(
        visible = visible,
        modifier = modifier
    ) {
        // Press and release interactions are pushed into this source manually, so isPressed reads
        // true from the press callback until the matching Release is emitted.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        remember { mutableStateOf<Any?>(null) }
        // Moves the title and arrow tint toward the accent's pressed colour while held, and back
        // to the secondary text colour on release. Both moves use an 800ms tween, so a quick tap
        // may never reach the full pressed colour.
        val textColor by animateColorAsState(
            targetValue = if (isPressed) {
                LocalAppColors.current.accent.pressed
            } else {
                LocalAppColors.current.secondaryText
            },
            animationSpec = tween(durationMillis = 800)
        )

        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pressable(
                        enabled = !disabled,
                        onRelease = { press ->
                            interactionSource.tryEmit(PressInteraction.Release(press))
                            onClick()
                        },
                        onPress = { press -> interactionSource.tryEmit(press) }
                    )
                    .padding(horizontal = AppSpacing.xLarge),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = AppTypography.title.large.copy(fontSize = 36.sp)
                    )
                    // The arrow and its small leading gap are added only when showArrow is set,
                    // keeping the title centred alone otherwise.
                    if (showArrow) {
                        Spacer(modifier = Modifier.width(AppSpacing.small))
                        Icon(
                            painter = painterResource(R.drawable.arrow_send),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = textColor
                        )
                    }
                }
                // A null subtitle draws no second line, so the option shrinks to the title row.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = LocalAppColors.current.secondaryText,
                        style = AppTypography.body.small
                    )
                }
            }
        }
    }
}

/**
 * Chooses the sheet title and body from the selected PostOption. It routes each choice made in the
 * sheet into a hide request followed by a PostPreviewEvent. content is drawn as the screen beneath
 * the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SendOptionsBottomSheet(
    sendOptions: SendPictureViewState.SendOptions,
    bottomSheetState: ModalBottomSheetState,
    onPreviewAction: (PostPreviewEvent) -> Unit,
    sendOptionsSelected: PostOption,
    onHideBottomSheetRequested: () -> Unit,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Maps the option to a string resource, or to null when the sheet should have no title.
    val headerTitle = when (sendOptionsSelected) {
        PostOption.PostVisibility -> R.string.camera_audience_title

        PostOption.ShareLocation -> R.string.camera_location_title

        // The Music title depends on the listening state. Not listening gets its own title, the
        // unknown, idle and not-logged states share the connect title, and actively listening gets
        // no title.
        PostOption.Music -> when (sendOptions.musicState) {
            is ListeningState.Connected.NotListening ->
                R.string.music_not_listening_sheet_title

            is ListeningState.Unknown,
            is ListeningState.Idle,
            is ListeningState.NotLogged,
                -> R.string.music_connect_sheet_title

            is ListeningState.Connected.Listening -> null
        }

        // The music visibility sheet never shows a header.
        PostOption.MusicVisibility -> null
    }
    EvraRoModalBottomSheet(
        sheetState = bottomSheetState,
        title = headerTitle?.let { resId -> stringResource(resId) },
        sheetContent = {
            when (sendOptionsSelected) {
                // Each handler below first asks for the sheet to hide, then sends its event in a
                // new coroutine. The hide therefore starts before the event is handled.
                PostOption.PostVisibility ->
                    AudienceSelector(
                        audience = sendOptions.postVisibility,
                        isAllowedToChange = sendOptions.isAllowedToChangePostVisibility,
                        onAudienceSelected = { audience ->
                            onHideBottomSheetRequested()
                            scope.launch { onPreviewAction(ChangePostVisibility(audience)) }
                        }
                    )

                PostOption.ShareLocation -> {
                    // A disabled location share is shown as LocationAccuracy.Off, so the location
                    // sheet always receives an accuracy even when sharing is off. Only the enabled
                    // state carries its own accuracy.
                    val accuracy = when (val shareLocationState = sendOptions.shareLocationState) {
                        is LocationState.Disabled -> LocationAccuracy.Off
                        is LocationState.Enabled -> shareLocationState.accuracy
                    }
                    ShareLocationSheetContent(
                        accuracy = accuracy,
                        userLocation = sendOptions.userLocation,
                        onAccuracySelected = { selected ->
                            onHideBottomSheetRequested()
                            scope.launch { onPreviewAction(ChangePostShareLocation(selected)) }
                        }
                    )
                }

                // Both music actions close the sheet and then send either the connect event or the
                // settings event, neither of which carries data.
                PostOption.Music ->
                    MusicSheetContent(
                        musicState = sendOptions.musicState,
                        onConnectClicked = {
                            onHideBottomSheetRequested()
                            scope.launch { onPreviewAction(ConnectMusicProvider) }
                        },
                        onSettingsClicked = {
                            onHideBottomSheetRequested()
                            scope.launch { onPreviewAction(OpenMusicSettings) }
                        }
                    )

                // Hides the sheet, then sends the selected music visibility as
                // ChangeMusicVisibility.
                PostOption.MusicVisibility ->
                    MusicVisibilitySheetContent(
                        musicVisibility = sendOptions.musicVisibility,
                        onVisibilitySelected = { visibility ->
                            onHideBottomSheetRequested()
                            scope.launch { onPreviewAction(ChangeMusicVisibility(visibility)) }
                        }
                    )
            }
            Spacer(modifier = Modifier.height(AppSpacing.xxLarge))
        }
    ) {
        // The preview screen is rendered as the sheet's background content.
        content()
    }
}

/**
 * Draws the picture area. It holds the zoomable dual image and, over it, the close overlay and the
 * options strip, which all share one visibility rule.
 */
@Composable
private fun PictureViewContent(
    viewState: SendPictureViewState,
    onCloseClicked: () -> Unit,
    onPreviewAction: (PostPreviewEvent) -> Unit
) {
    val analytics = LocalAnalytics.current
    // Wraps the captured bitmap on every composition. The secondary image is null when no second
    // picture exists, so the view then has a single image.
    val primaryImage = ImageInput.Bitmap(viewState.picture.image.bitmap)
    val secondaryImage = viewState.secondaryPicture?.let { ImageInput.Bitmap(it.image.bitmap) }
    val imageViewState = rememberDualImageViewState(3, null)

    // Fixes a 3:4 width-to-height box, so a 360dp-wide screen gives a 480dp-tall picture area.
    Box(modifier = Modifier.aspectRatio(0.75f)) {
        // Overlays are hidden while the user is zooming and reappear once zooming stops.
        val controlsVisible = !imageViewState.zoom.isZooming.value
        DualImageView(
            state = imageViewState,
            primaryImage = primaryImage,
            secondaryImage = secondaryImage,
            tracker = analytics.imageTracker(),
            isSwapEnabled = { viewState.showPictureControls }
        )
        // The camera tracker is resolved from Koin on composition rather than passed in as a
        // parameter.
        val cameraTracker: CameraTracker = get()

        // Shown only when picture controls are enabled and no zoom is in progress.
        AnimatedCloseOverlay(
            visible = viewState.showPictureControls && controlsVisible,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(AppSpacing.medium),
            onCloseClicked = {
                cameraTracker.trackCloseClicked()
                onCloseClicked()
            }
        )

        // The options strip exists only when send options exist. It gets the same visibility
        // condition as the close button and forwards its events through onPreviewAction.
        viewState.sendOptions?.let { sendOptions ->
            SendOptionsBottomSheet2(
                visible = viewState.showPictureControls && controlsVisible,
                postVisibility = sendOptions.postVisibility,
                shareLocationState = sendOptions.shareLocationState,
                musicState = sendOptions.musicState,
                musicVisibility = sendOptions.musicVisibility,
                userLocation = sendOptions.userLocation,
                analytics = analytics,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = AppSpacing.medium)
                    .padding(horizontal = AppSpacing.large),
                onPreviewAction = onPreviewAction
            )
        }
    }
}

/**
 * Shows the send button only while postButtonState is Visible, and disables it while isSending is
 * true. The text, subtitle and arrow come straight from the view state.
 */
@Composable
private fun PictureViewCaption(
    viewState: SendPictureViewState,
    onSendClicked: () -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        SendOption(
            visible = viewState.postButtonState is SendPictureViewState.PostButtonState.Visible,
            title = viewState.sendButtonText,
            disabled = viewState.isSending,
            subtitle = viewState.sendButtonSubtitle,
            showArrow = viewState.showSendArrow,
            modifier = Modifier.fillMaxWidth(),
            onClick = onSendClicked
        )
    }
}
