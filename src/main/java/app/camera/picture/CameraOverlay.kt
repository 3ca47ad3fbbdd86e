/*
 * Builds the camera screen's Compose UI. CameraScreen places CameraOverlayContent in a Scaffold
 * top bar and stacks three layers in one Box: the camera with its send options sheet, a delivering
 * overlay, and a send options preview. The countdown shown in the top bar comes from
 * cameraViewState.cameraPostInfoState. Close and countdown-finished events go back out through
 * CameraScreen's callbacks, and other user actions flow through onUserAction.
 */
package app.camera.picture

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.countdown.CountdownState
import app.friends.FriendsPostAvailability
import app.camera.state2.CameraUserAction
import androidx.compose.animation.AnimatedContent
import com.evraro.ft.R
import app.countdown.CountDown
import app.countdown.CountUp
import androidx.compose.foundation.layout.statusBarsPadding
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing as spacing
import app.camera.state2.CameraViewState

internal object CameraOverlay {

    /**
     * Renders a row with the logo and an optional close button, then a timer area below it. The
     * type of state decides both whether the close button shows and which timer is drawn.
     */
    @Composable
    fun CameraOverlayContent(
        state: CountdownState?,
        onCountDownFinished: () -> Unit,
        onCloseCamera: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(vertical = spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is centered in a full-width Box so the close button can align to the start
            // edge without moving the logo.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
                // Close button is only shown while no countdown is displayed
                if (state is CountdownState.CountdownHidden) {
                    // Padding comes before clip and clickable, so the padding is not tappable and
                    // the press ripple stays circular.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = spacing.large)
                            .clip(CircleShape)
                            .align(Alignment.CenterStart)
                            .clickable { onCloseCamera() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.chevron_down),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            colorFilter = ColorFilter.tint(LocalColors.current.iconTint)
                        )
                    }
                }
            }
            // A Hidden or null state reserves a spacing.large Spacer instead of a timer. Any other
            // state not matched here draws nothing.
            when (state) {
                is CountdownState.CountdownRunning -> {
                    // A running countdown is shown with CountUp, fed the state's timeRemaining.
                    CountUp(
                        Modifier
                            .padding(top = spacing.medium)
                            .align(Alignment.CenterHorizontally),
                        state.timeRemaining
                    )
                }

                is CountdownState.CountdownPreview -> {
                    // A late preview counts up. Otherwise it counts down and calls
                    // onCountDownFinished when the countdown ends.
                    if (state.isLate) {
                        CountUp(
                            Modifier
                                .padding(top = spacing.medium)
                                .align(Alignment.CenterHorizontally),
                            state.timeLeft
                        )
                    } else {
                        // onCountDownFinished is passed straight through, so the caller of
                        // CameraScreen is the one notified.
                        CountDown(
                            Modifier
                                .padding(top = spacing.medium)
                                .align(Alignment.CenterHorizontally),
                            state.timeLeft,
                            true,
                            true,
                            onCountDownFinished
                        )
                    }
                }

                is CountdownState.CountdownHidden, null -> {
                    Spacer(Modifier.size(spacing.large))
                }

                else -> {}
            }
        }
    }

    /**
     * Assembles the full screen. isDelivering toggles an overlay over the camera content, and
     * expandedState is created here and handed to ToggleDismissAction.
     */
    @Composable
    fun CameraScreen(
        cameraViewState: CameraViewState,
        friendsPostAvailable: FriendsPostAvailability,
        onUserAction :(CameraUserAction)->Unit,

        onCloseRequested: ()->Unit,
        isEnabled: Boolean,
        onCameraPermissionDenied: () -> Unit,
        onCountDownFinished: () -> Unit,
        onSendClicked: () -> Unit,
        isDelivering: Boolean,
        cameraView : @Composable ()->Unit,

        ) {
        // Remembered so the value survives recomposition. It starts false and is shared only with
        // ToggleDismissAction, which holds this same state object.
        val expandedState = remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                CameraOverlayContent(cameraViewState.cameraPostInfoState, onCountDownFinished, onCloseRequested)
            }
        ) {
            // Only the Scaffold's bottom padding is applied, so the content starts at the top of
            // the screen beneath the overlay top bar.
            Box(
                modifier = Modifier.padding(bottom = it.calculateBottomPadding())
            ) {
                // Drawn first, so the later children of this Box draw over it.
                WithSendOptionsBottomSheet(
                    cameraViewState,
                    friendsPostAvailable,
                    isEnabled,
                    onCameraPermissionDenied,
                    ToggleDismissAction(cameraViewState, onCloseRequested, onUserAction, expandedState),
                    { action -> onUserAction(action) },
                    onSendClicked,
                    cameraView
                )
                // Animates between nothing and DeliveringPost whenever isDelivering flips.
                AnimatedContent(
                    targetState = isDelivering
                ) {
                    when (it) {
                        // The black full-screen background plus a clickable with no indication and
                        // an empty onClick absorbs taps, so the layer beneath gets no input while
                        // a post is delivering.
                        true -> DeliveringPost(
                            Modifier
                                .fillMaxSize()
                                .background(Color.Black)
                                .clickable(indication = null, interactionSource = MutableInteractionSource(), onClick = {}),
                            cameraThumbnail = null,
                        )
                        else -> {}
                    }
                }
                // Last child of the Box, so the loader preview draws above even the delivering
                // overlay.
                SendOptionsPreview(cameraViewState.loader)
            }
        }
    }
}
