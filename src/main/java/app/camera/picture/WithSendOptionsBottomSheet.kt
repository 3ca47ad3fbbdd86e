/*
 * Stacks the camera screen and, whenever a send state exists, a black send overlay above it. The
 * overlay's events leave through onUserAction as CameraUserAction values: Retake from the close
 * icon, Music for option taps and sheet choices, and Collapse when a dialog is dismissed. Only the
 * send label calls onSendClicked. An option dialog appears only while the send options name a
 * selected option.
 */
package app.camera.picture

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.camera.state2.CameraUserAction
import app.camera.state2.PostOption
import app.camera.state2.CameraViewState
import app.camera.state2.SendPictureViewState
import app.entities.LocationAccuracy
import app.entities.LocationState
import app.entities.MusicVisibility
import app.entities.PostTiming
import app.events.MusicEvent
import app.events.OnClickSendOption
import app.friends.FriendsPostAvailability
import app.image.LocalImageLoaders
import app.labels.AudienceLabels
import app.music.ui6.musicConnectSheet
import app.ui.music.MusicSheet
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R
import imageview.ImageCornerRadius
import kotlinx.coroutines.launch
import share.music.ListeningState
import sheets.OptionsSheetContent

/**
 * The camera with its controls; once the pictures are taken, the pair is shown over it with its
 * options (the badges of AudienceSheet, each opening its sheet) and its send button, the close
 * button leading back to a new capture.
 */
@Composable
fun WithSendOptionsBottomSheet(
    state: CameraViewState,
    friendsPostAvailable: FriendsPostAvailability,
    isEnabled: Boolean,
    onCameraPermissionDenied: () -> Unit,
    onDismiss: () -> Unit,
    onUserAction: (CameraUserAction) -> Unit,
    onSendClicked: () -> Unit,
    cameraView: @Composable () -> Unit,
) {
    // Later children of the Box are drawn on top, so the send overlay covers the camera once it is
    // present.
    Box(modifier = Modifier.fillMaxSize()) {
        // onUserAction reaches the camera screen wrapped in AudienceSelectionMapper.
        CameraScreen(
            state.cameraPreviewViewState,
            friendsPostAvailable,
            isEnabled,
            onCameraPermissionDenied,
            onDismiss,
            AudienceSelectionMapper(onUserAction),
            cameraView,
        )
        // When the state turns null, the content becomes empty and animates out, uncovering the
        // camera; a non-null state animates in over it.
        AnimatedContent(targetState = state.sendPictureViewState) { sendPicture ->
            if (sendPicture != null) {
                // This uses the lambda's sendPicture rather than the outer state, so the leaving
                // content keeps its own state while it animates out.
                SendPicture(sendPicture, onUserAction, onSendClicked)
            }
        }
    }
}

@Composable
private fun SendPicture(
    viewState: SendPictureViewState,
    onUserAction: (CameraUserAction) -> Unit,
    onSendClicked: () -> Unit,
) {
    // The black fill hides the camera underneath across the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width to height is 0.75, so a 360dp-wide screen gives a 480dp-tall frame. The clip
        // rounds every layer inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(ImageCornerRadius)),
        ) {
            (viewState.bigPictureViewState as? SendPictureViewState.PictureState.Visible)?.let {
                // Only a Visible state is drawn; any other picture state leaves the frame empty.
                Image(
                    bitmap = it.picture.imageBitmap.stableValue.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            (viewState.smallPictureViewState as? SendPictureViewState.PictureState.Visible)?.let {
                // Padding is applied before the width fraction, so the inset takes 30% of the
                // width left inside the padding. With 320dp left, it is 96dp wide and 128dp tall.
                Image(
                    bitmap = it.picture.imageBitmap.stableValue.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(Spacing.medium)
                        .fillMaxWidth(0.3f)
                        .aspectRatio(0.75f)
                        .clip(RoundedCornerShape(ImageCornerRadius)),
                    contentScale = ContentScale.Crop,
                )
            }
            // The same flag also shows the option badges, so the retake icon and the badges appear
            // and hide together.
            if (viewState.showPictureControls) {
                // Because clickable comes after size, the tap area is just the 26dp icon; a tap
                // asks for Retake.
                Image(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(Spacing.medium)
                        .size(26.dp)
                        .clickable { onUserAction(CameraUserAction.Retake) },
                )
            }
            // The post's options (audience, location, music, timing) over the pair; a tap asks the
            // view model for that option's sheet.
            viewState.sendOptions?.let { options ->
                AudienceSheet(
                    visible = viewState.showPictureControls,
                    selectedAudience = options.postVisibility,
                    selectedLocationState = options.shareLocationState,
                    musicState = options.musicState,
                    timing = options.onTimeOption,
                    labels = options.userLocation?.let { AudienceLabels(fine = it.name, coarse = it.name) },
                    imageLoaders = LocalImageLoaders.current,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(Spacing.medium),
                    onClickOption = { onUserAction(CameraUserAction.Music(OnClickSendOption(it))) },
                )
            }
        }
        // Because clickable comes before padding, the whole full-width padded strip sends the
        // post, not just the text glyphs.
        Text(
            text = viewState.sendText,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSendClicked() }
                .padding(Spacing.large),
            color = LocalAppColors.current.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.title.default,
        )
        // This line is shown only when the view state carries its text.
        viewState.remainingEvraRoText?.let {
            Text(text = it, color = LocalAppColors.current.secondaryText, style = AppTypography.body.medium)
        }
    }
    // The sheet is a Dialog in its own window, so calling it outside the Column does not affect
    // the layout. Without send options, nothing opens.
    viewState.sendOptions?.let { SendOptionSheet(it, onUserAction) }
}

/**
 * The sheet of the option the view model opened; a choice goes back to the view model, and the
 * sheet closes (Collapse) shortly after, or when dismissed.
 */
@Composable
private fun SendOptionSheet(options: SendPictureViewState.SendOptions, onUserAction: (CameraUserAction) -> Unit) {
    // With no selected option there is no dialog, so clearing the selection is what closes it.
    val option = options.selected ?: return
    // Coroutines launched from this scope are cancelled once the sheet leaves composition, for
    // example when the selection is cleared.
    val scope = rememberCoroutineScope()
    // Collapse serves both the dialog's dismiss request and the handlers below, so every way of
    // closing sends the same action.
    val onDismiss = { onUserAction(CameraUserAction.Collapse) }
    // Every choice made in a sheet is wrapped as a Music action, whatever the option is.
    val onAction = { event: MusicEvent -> onUserAction(CameraUserAction.Music(event)) }
    // The dialog asks to be dismissed on a back press or a tap outside it.
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.background(LocalAppColors.current.sheetBackground)) {
            when (option) {
                // This sheet shows the current visibility and the available ones; its handler gets
                // the dismiss and action callbacks and the scope.
                PostOption.PostVisibility -> OptionsSheetContent(
                    options.postVisibility, options.availableVisibilities, SendOptionClickHandler(onDismiss, onAction, scope),
                )
                // The sheet preselects the accuracy of an Enabled location state; any other state
                // preselects Off.
                PostOption.Location -> OptionsSheetContent(
                    (options.shareLocationState as? LocationState.Enabled)?.selectedLocation ?: LocationAccuracy.Off,
                    LocationAccuracy.entries, SecondaryClickHandler(onDismiss, onAction, scope),
                )
                // The timing sheet lists every PostTiming entry, with the current one selected.
                PostOption.OnTime -> OptionsSheetContent(options.onTimeOption, PostTiming.entries, SheetResultHandler(onDismiss, onAction, scope))
                // The music sheet, state by state.
                PostOption.Music -> when (val music = options.musicState) {
                    is ListeningState.NotLogged -> musicConnectSheet(music) { provider ->
                        scope.launch { requireMusicLoginAfterDelay(onDismiss, onAction, provider) }
                    }
                    is ListeningState.ListeningStatus.Listening -> OptionsSheetContent(
                        music.postMusicVisibility, MusicVisibility.entries, SendOptionsLauncher(onDismiss, onAction, scope),
                    )
                    is ListeningState.ListeningStatus.NotListening -> MusicSheet()
                    is ListeningState.Unknown, is ListeningState.Idle -> Unit
                }
            }
        }
    }
}
